/*
 * Runs a background loop that repeatedly acts on one chosen target, identified by a lowercase
 * name. execute() dispatches on `mode`: 0 builds a menu, 1 opens a name prompt, and 2 (the
 * prompt's callback) and 3 (use the current target) store the name and start this object's thread.
 * run() keeps looping while the static `connecting` flag is set and this instance is still the
 * static `worker`. Starting a new task therefore stops the old one at its next iteration. Any
 * exception inside an iteration is printed and the loop carries on.
 */
package unnamed;

import java.util.Vector;

public class ConnectTask extends Thread implements Command2 {
    public static boolean connecting;
    public static String userName;
    public static int state;
    private static ConnectTask worker;
    int mode;

    static {
        Bootstrap.init(30);
        cinitclone();
    }

    ConnectTask(int mode) {
        this.mode = mode;
    }

    /**
     * The option that names the current target is only offered when a target exists; both options
     * create fresh ConnectTask objects, each of which can start its thread once.
     */
    public void showMenu() {
        Vector vector = new Vector();

        if (GameCanvas.gameScreen.target != null) {
            Actor2 actor = (Actor2) GameCanvas.gameScreen.target;
            vector.addElement(new MenuItem(Messages.getText("") + actor.describe(), new ConnectTask(3)));
        }

        vector.addElement(new MenuItem(Messages.getText(""), new ConnectTask(1)));
        GameCanvas.menu.setItems(vector, 3);
    }

    public void showNamePrompt() {
        GameCanvas.input.openTextInput(Strings.decrypt(""), new ConnectTask(2), 0, 14, true);
        GameCanvas.overlay = GameCanvas.input;
    }

    @Override
    public final void execute() {
        switch (mode) {
        case 0:
            showMenu();
            break;

        case 1:
            showNamePrompt();
            break;

        case 2:
            try {
                String s;

                // Names shorter than 4 characters are rejected with a message instead of starting
                // the loop; the name is lowercased so it matches the lowercased comparison in
                // run().
                if ((s = GameCanvas.input.textField.getText()).length() >= 4) {
                    userName = s.toLowerCase();
                    GameCanvas.overlay = null;
                    GameCanvas.currentScreen = GameCanvas.gameScreen;
                    GameWorld.attachBubble(GameCanvas.gameScreen.player, CipherTableWorker.decryptString("") + userName + CipherTableWorker.decryptString(""), 70);
                    connecting = true;
                    // Registering this instance as `worker` makes any previously started loop see
                    // `worker != this` and stop.
                    worker = this;
                    start();
                } else {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                }

                return;
            } catch (Exception exception) {
                GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                return;
            }

        case 3:
            // Same start sequence as mode 2, but the name comes from the current target's
            // describe().
            userName = GameCanvas.gameScreen.target.describe().toLowerCase();
            GameCanvas.overlay = null;
            GameCanvas.currentScreen = GameCanvas.gameScreen;
            GameWorld.attachBubble(GameCanvas.gameScreen.player, CipherTableWorker.decryptString("") + userName + CipherTableWorker.decryptString(""), 70);
            connecting = true;
            worker = this;
            start();
        }
    }

    @Override
    public final void run() {
		GameWorld.attachBubble(GameCanvas.gameScreen.player, Strings.decrypt("") + userName + Strings.decrypt(""), 70);
        while (connecting && worker == this) {
            try {
                sleep(50L);
                // Iterations are skipped while the game screen is not the current screen, so the
                // loop idles without acting during other screens.
                if (GameCanvas.gameScreen == null || GameCanvas.gameScreen != GameCanvas.currentScreen) {
                    continue;
                }

                sleep(50L);
                // If no target is selected, or its name is missing or differs from userName,
                // player input is re-enabled and nothing is sent for this iteration.
                if (GameCanvas.gameScreen.target == null) {
                    GameCanvas.gameScreen.setInputEnabled(true);
                    continue;
                }

                if (GameCanvas.gameScreen.target.describe() == null) {
                    GameCanvas.gameScreen.setInputEnabled(true);
                    continue;
                }

                if (!GameCanvas.gameScreen.target.describe().toLowerCase().equals(ConnectTask.userName)) {
                    GameCanvas.gameScreen.setInputEnabled(true);
                    continue;
                }

                if (GameCanvas.gameScreen.player == null) {
                    continue;
                }

                if (GameCanvas.gameScreen.player.statusValues == null) {
                }

                // Command 84 is sent and its countdown started only while the player is not
                // paused; a bubble is attached when there are no status values or entry 84 is
                // below 1.
                if (!GameCanvas.gameScreen.player.paused) {
                    PacketSender.getInstance().sendByteCommand22(84);
                    GameOverlay.startCountdown(84);

                    if (GameCanvas.gameScreen.player.statusValues == null || GameCanvas.gameScreen.player.statusValues[84] < 1) {
                        GameWorld.attachBubble(GameCanvas.gameScreen.player, Strings.decrypt(""), 70);
                    }
                }

                // HP and MP are turned into integer percentages; e.g. hp 90 of maxHp 100 gives 90,
                // which is under 97, so command 94 is sent. A zero maximum throws, and the catch
                // below prints it and moves on to the next iteration.
                int i = GameCanvas.gameScreen.player.hp * 100 / GameCanvas.gameScreen.player.maxHp;
                int i1 = GameCanvas.gameScreen.player.mp * 100 / GameCanvas.gameScreen.player.maxMp;

                if (i < 97 && GameCanvas.gameScreen.player.hp < GameCanvas.gameScreen.player.maxHp) {
                    PacketSender.getInstance().sendByteCommand22(94);

                    if (GameCanvas.gameScreen.player.statusValues == null || GameCanvas.gameScreen.player.statusValues[94] < 1) {
                        GameWorld.attachBubble(GameCanvas.gameScreen.player, Strings.decrypt(""), 70);
                    }
                }

                if (i1 < 97 && GameCanvas.gameScreen.player.mp < GameCanvas.gameScreen.player.maxMp) {
                    PacketSender.getInstance().sendByteCommand22(96);

                    if (GameCanvas.gameScreen.player.statusValues == null || GameCanvas.gameScreen.player.statusValues[96] < 1) {
                        GameWorld.attachBubble(GameCanvas.gameScreen.player, Strings.decrypt(""), 70);
                    }
                }

                byte level = (((Actor2)GameCanvas.gameScreen.target).level);

                // Seven index values are sent per action; for classId 2 the last three (6, 7, 8)
                // are replaced by 8, 9, 10.
                byte[] indexes = {
                    0, 1, 2, 3, 6, 7, 8
                };

                if (GameCanvas.gameScreen.player.classId == 2) {
                    indexes = new byte[] {
                        0, 1, 2, 3, 8, 9, 10
                    };
                }

                Vector vector;

                // Level 0 sends one command per index against the target's levelLimit, 15 ms
                // apart. Level 1 sends the nearby-unit vector per index, and skips the sends and
                // endTurn() if no vector is found. Other levels send nothing in this step.
                switch (level) {
                case 0:
                    for (int i2 = 0; i2 < indexes.length; i2++) {
                        PacketSender.getInstance().sendShortByteCommand6(GameCanvas.gameScreen.target.levelLimit, indexes[i2]);
                        sleep(15L);
                    }

                    GameCanvas.gameScreen.player.endTurn();
                    break;

                case 1:
                    vector = GameCanvas.gameScreen.findNearbyUnits((UnitSprite) GameCanvas.gameScreen.target, 0);

                    if (vector == null) {
                        System.out.println(Strings.decrypt("") + GameCanvas.gameScreen.target.levelLimit);
                        break;
                    }

                    for (int i2 = 0; i2 < indexes.length; i2++) {
                        PacketSender.getInstance().sendItemList(indexes[i2], vector);
                        sleep(15L);
                    }

                    GameCanvas.gameScreen.player.endTurn();
                }
            } catch (Exception exception) {
                System.out.println(Strings.decrypt("") + exception);
                exception.printStackTrace();
            }
        }

        GameWorld.attachBubble(GameCanvas.gameScreen.player, Strings.decrypt(""), 70);
    }

    /**
     * Static start values set when the class loads; clears() resets them to different values (null
     * name, state 0).
     */
    public static void cinitclone() {
        connecting = false;
        userName = "";
        state = -1;
    }

    public static void clears() {
        connecting = false;
        userName = null;
        state = 0;
    }
}
