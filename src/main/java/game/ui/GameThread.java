/*
 * A command whose action code, set in the constructor, selects what execute does. Codes 0 to 3
 * start the object as a thread, and run requests and uses item 25 and then reports the code with
 * the player's level. Other codes open one of three settings screens, toggle remembering the
 * battle target, refresh the board slots, or show a menu of four new instances. The static toggled
 * and selected fields are shared by all instances and reset by the static initializer and by
 * clears.
 */
package game.ui;

import java.util.Vector;

public class GameThread extends Thread implements Command2 {
    /**
     * Chosen at construction; execute switches on it, and run sends it along with the player's
     * level.
     */
    int action;
    /**
     * toggled and selected are set together by case 2145, and cinitclone and clears both reset
     * them.
     */
    public static boolean toggled;
    public static Widget selected;

    static {
        Bootstrap.init(14);
        GameThread.cinitclone();
    }

    public void showMenu() {
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        // Each entry wraps a new instance with code 3, 0, 1 or 2, so choosing one starts a fresh
        // background thread through execute.
        vector.addElement(new MenuItem2(Strings.decode(""), new GameThread(3)));
        vector.addElement(new MenuItem2(Strings.decode(""), new GameThread(0)));
        vector.addElement(new MenuItem2(Strings.decode(""), new GameThread(1)));
        vector.addElement(new MenuItem2(Strings.decode(""), new GameThread(2)));
        MainCanvas.loader.open(vector, 3);
    }

    public void openShop() {
        SettingsForm settingsForm = new SettingsForm();
        settingsForm.open();
    }

    public void openOptions() {
        SettingsScreen settingsScreen = new SettingsScreen();
        settingsScreen.open();
    }

    public void openHelp() {
        SettingsScreen2 settingsScreen2 = new SettingsScreen2();
        settingsScreen2.open();
    }

    @Override
    public final void execute() {
        switch (this.action) {
            case 0: 
            case 1: 
            case 2: 
            case 3: {
                // run sleeps while polling, so it goes on its own thread; a Thread can be started
                // once only, and a second execute on the same object throws
                // IllegalThreadStateException.
                this.start();
                break;
            }
            case 2142: {
                this.openShop();
                break;
            }
            case 2143: {
                this.openHelp();
                break;
            }
            case 2144: {
                this.openOptions();
                break;
            }
            case 2145: {
                // Turning on makes the battle screen current, remembers its target and shows its
                // description in a message; turning off only forgets the target.
                toggled = !toggled;
                if (toggled) {
                    MainCanvas.currentScreen = MainCanvas.battleScreen;
                    selected = MainCanvas.battleScreen.target;
                    BattleScreen.showMessage(MainCanvas.battleScreen.player, CipherWorker.decrypt("") + selected.describe(), 70);
                    break;
                }
                selected = null;
                break;
            }
            case 2147: {
                this.showMenu();
                break;
            }
            case 2146: {
                this.refreshView();
            }
        }
    }

    public void refreshView() {
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        // Row 0 starts slots 0 to 3 with their own index and false, and slot 4 with true.
        for (int i = 0; i < 4; ++i) {
            BoardView.slots[0][i].start(i, false);
        }
        BoardView.slots[0][4].start(4, true);
        for (int i = 0; i < 3; ++i) {
            // Row 1 counts down from the last label index of the player's kind: with 10 labels,
            // slots 0 to 2 get 9, 8, 7 and slot 3 gets 6.
            BoardView.slots[1][i].start(KindLabels.labels[MainCanvas.battleScreen.player.kind].length - i - 1, false);
        }
        BoardView.slots[1][3].start(KindLabels.labels[MainCanvas.battleScreen.player.kind].length - 3 - 1, true);
        BoardView.slots[1][4].setLevel(84);
        SaveStore.saveTable();
    }

    @Override
    public final void run() {
        // With no item 25, request byte 6 is sent and the count is polled every 100 ms up to 15
        // times, about 1.5 seconds; item 25 is used either way.
        if (MainCanvas.battleScreen.player.counts[25] < 1) {
            PacketSender.getInstance().sendByteValue(6);
            for (int i = 0; i < 15 && MainCanvas.battleScreen.player.counts[25] < 1; ++i) {
                GameUtil.sleep(100L);
            }
        }
        MainCanvas.battleScreen.useItem(25);
        // Waits the same way, at most about 1.5 seconds, for level 6, then sends the code with
        // whatever level is current.
        for (int i = 0; i < 15 && MainCanvas.battleScreen.player.level < 6; ++i) {
            GameUtil.sleep(100L);
        }
        PacketSender.getInstance().sendByteShortB(this.action, MainCanvas.battleScreen.player.level);
        MainCanvas.currentScreen = MainCanvas.battleScreen;
    }

    GameThread(int action) {
        this.action = action;
    }

    /**
     * The static initializer calls this after Bootstrap.init; clears sets the same two fields.
     */
    public static void cinitclone() {
        toggled = false;
        selected = null;
    }

    public static void clears() {
        toggled = false;
        selected = null;
    }

    public static boolean paused;
}
