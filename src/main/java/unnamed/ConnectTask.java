package unnamed;

import java.util.Vector;

public class ConnectTask extends Thread implements Action {
    public static boolean connecting;
    public static String userName;
    public static int state;
    int mode;

    static {
        Bootstrap.init(30);
        cinitclone();
    }

    ConnectTask(int mode) {
        this.mode = mode;
    }

    public void showMenu() {
        Vector vector = new Vector();

        if (Game.gameScreen.target != null) {
            Actor2 actor = Game.gameScreen.target;
            vector.addElement(new MenuItem(Messages.getText("") + actor.describe(), new ConnectTask(3)));
        }

        vector.addElement(new MenuItem(Messages.getText(""), new ConnectTask(1)));
        Game.menu.setItems(vector, 3);
    }

    public void showNamePrompt() {
        Game.input.openTextInput(Strings.decrypt(""), new ConnectTask(2), 0, 14, true);
        Game.overlay = Game.input;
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

                if ((s = Game.input.textField.getText()).length() >= 4) {
                    userName = s.toLowerCase();
                    Game.overlay = null;
                    Game.currentScreen = Game.gameScreen;
                    GameWorld.showNotice(Game.gameScreen.player, Messages.getText("") + userName + Messages.getText(""), 70);
                    connecting = true;
                    start();
                } else {
                    Game.showMessageQuiet(Messages.getText(""));
                }

                return;
            } catch (Exception exception) {
                Game.showMessageQuiet(Messages.getText(""));
                return;
            }

        case 3:
            userName = Game.gameScreen.target.describe().toLowerCase();
            Game.overlay = null;
            Game.currentScreen = Game.gameScreen;
            GameWorld.showNotice(Game.gameScreen.player, Messages.getText("") + userName + Messages.getText(""), 70);
            connecting = true;
            start();
        }
    }

    @Override
    public final void run() {
		GameWorld.showNotice(Game.gameScreen.player, Strings.decrypt("") + userName + Strings.decrypt(""), 70);
        while (connecting) {
            try {
                sleep(50L);
                if (Game.gameScreen == null || Game.gameScreen != Game.currentScreen) {
                    continue;
                }

                sleep(50L);
                if (Game.gameScreen.target == null) {
                    Game.gameScreen.setInputEnabled(true);
                    continue;
                }

                if (Game.gameScreen.target.describe() == null) {
                    Game.gameScreen.setInputEnabled(true);
                    continue;
                }

                if (!Game.gameScreen.target.describe().toLowerCase().equals(ConnectTask.userName)) {
                    Game.gameScreen.setInputEnabled(true);
                    continue;
                }

                if (Game.gameScreen.player == null) {
                    continue;
                }

                if (Game.gameScreen.player.statusValues == null) {
                }

                if (!Game.gameScreen.player.paused) {
                    Network.getInstance().sendStatusRequest(84);
                    AppState.startCountdown(84);

                    if (Game.gameScreen.player.statusValues == null || Game.gameScreen.player.statusValues[84] < 1) {
                        GameWorld.showNotice(Game.gameScreen.player, Strings.decrypt(""), 70);
                    }
                }

                int i = Game.gameScreen.player.hp * 100 / Game.gameScreen.player.maxHp;
                int i1 = Game.gameScreen.player.mp * 100 / Game.gameScreen.player.maxMp;

                if (i < 97 && Game.gameScreen.player.hp < Game.gameScreen.player.maxHp) {
                    Network.getInstance().sendStatusRequest(94);

                    if (Game.gameScreen.player.statusValues == null || Game.gameScreen.player.statusValues[94] < 1) {
                        GameWorld.showNotice(Game.gameScreen.player, Strings.decrypt(""), 70);
                    }
                }

                if (i1 < 97 && Game.gameScreen.player.mp < Game.gameScreen.player.maxMp) {
                    Network.getInstance().sendStatusRequest(96);

                    if (Game.gameScreen.player.statusValues == null || Game.gameScreen.player.statusValues[96] < 1) {
                        GameWorld.showNotice(Game.gameScreen.player, Strings.decrypt(""), 70);
                    }
                }

                byte level = ((Actor2)Game.gameScreen.target).level;

                byte[] indexes = {
                    0, 1, 2, 3, 6, 7, 8
                };

                if (Game.gameScreen.player.classId == 2) {
                    indexes = new byte[] {
                        0, 1, 2, 3, 8, 9, 10
                    };
                }

                Vector vector;

                switch (level) {
                case 0:
                    for (int i2 = 0; i2 < indexes.length; i2++) {
                        Network.getInstance().sendShortByteCommand6(Game.gameScreen.target.levelLimit, indexes[i2]);
                        sleep(15L);
                    }

                    Game.gameScreen.player.endTurn();
                    break;

                case 1:
                    vector = Game.gameScreen.findNearbyUnits(Game.gameScreen.target, 0);

                    if (vector == null) {
                        System.out.println(Strings.decrypt("") + Game.gameScreen.target.levelLimit);
                        break;
                    }

                    for (int i2 = 0; i2 < indexes.length; i2++) {
                        Network.getInstance().sendItemList(indexes[i2], vector);
                        sleep(15L);
                    }

                    Game.gameScreen.player.endTurn();
                }
            } catch (Exception exception) {
                System.out.println(Strings.decrypt("") + exception);
                exception.printStackTrace();
            }
        }

        GameWorld.showNotice(Game.gameScreen.player, Strings.decrypt(""), 70);
    }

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
