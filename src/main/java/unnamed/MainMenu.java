/*
 * Builds the add-on menu and the in-game menu as Vectors of MenuItem, each pairing a label with
 * the action run on selection, and hands them to GameCanvas.musicPlayer.setMenuItems. The static
 * tab picks which group buildItems produces, and Features.enabled flags and MapData level state
 * decide which entries appear. A single lazily created instance is driven through open, and its
 * static mode decides whether executing only rebuilds or first advances the tab. Static state is
 * set by the class initializer through cinitclone and wiped by clears, so the class must be
 * reinitialized before reuse after clears.
 */
package unnamed;

import java.util.Vector;

public class MainMenu implements Command2 {
    /**
     * Lazily created by open and dropped by clears; open reuses it, so only the first open
     * constructs it.
     */
    public static MainMenu instance;
    /**
     * Static although set by the constructor, so every new MainMenu overwrites the mode seen by
     * all instances, including the one open executes.
     */
    public static int mode;
    /**
     * Two translated labels from cinitclone; only their count is used here, as the wrap limit when
     * mode 1 advances the tab.
     */
    private static String[] labels;
    /**
     * Selects the item group: 0, 1 or 2, and must stay in that range because tabTitle indexes a
     * three-element array with it.
     */
    public static int tab;
    public static int counter;

    /**
     * Writes the shared static mode, so the value passed here is what the next execute call acts
     * on.
     */
    MainMenu(int i) {
        mode = i;
    }

    /**
     * Runs whatever mode was last set; the instance created here sets mode 0 only on the first
     * call.
     */
    public static void open() {
        if (instance == null) {
            instance = new MainMenu(0);
        }
        instance.execute();
    }

    @Override
    public final void execute() {
        // Modes other than 0 and 1 fall out of the switch and leave the menu unchanged.
        switch (mode) {
        case 0:
            buildItems();
            return;
        case 1:
            // advance to the next label before rebuilding
            if (++tab >= labels.length) {
                // With the two labels from cinitclone the tab alternates 0, 1, 0: from 1 the
                // increment gives 2, equal to labels.length, so it resets. After clears labels is
                // null and the length read throws NullPointerException.
                tab = 0;
            }
            buildItems();
            return;
        }
    }

    /**
     * Collects the entries of the current tab, appends one closing entry and installs the list
     * with the argument 3; the items carry freshly constructed actions on every call.
     */
    public void buildItems() {
        Vector vector = new Vector<MenuItem>();
        if (tab == 2) {
            // Level 201 swaps the first tab-2 entry from a list-populate action on the game screen
            // to a KeyRepeater.
            if (MapData.levelId != 201) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new ListPopulateAction(GameCanvas.gameScreen)));
            } else {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new KeyRepeater(
                                        toInt(CipherTableWorker.decryptString("")))));
            }
            // The remaining tab-2 entries appear only when feature 0 is enabled; otherwise tab 2
            // holds just its first entry plus the closing one.
            if (Features.enabled[0]) {
                // Toggle entries join a base label with one of two suffixes picked by a static
                // flag at build time, so the text reflects that flag only as of the last rebuild.
                vector.addElement(new MenuItem(
                        CipherTableWorker.decryptString("")
                                + (AutoTaskThread2.flag
                                        ? CipherTableWorker
                                                .decryptString("")
                                        : CipherTableWorker
                                                .decryptString("")),
                        new AutoTaskThread2(
                                toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new MenuActionThread(
                                        toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new MenuActionThread(
                                        toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new MenuActionThread(
                                        toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(new MenuItem(
                        CipherTableWorker.decryptString("")
                                + (BlinkThread.running
                                        ? CipherTableWorker.decryptString("")
                                        : CipherTableWorker.decryptString("")),
                        new BlinkThread()));
                vector.addElement(new MenuItem(
                        CipherTableWorker.decryptString("")
                                + (PollingThread2.running
                                        ? CipherTableWorker.decryptString("")
                                        : CipherTableWorker.decryptString("")),
                        new PollingThread2()));
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new MenuActionThread(
                                        toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(new MenuItem(
                        CipherTableWorker.decryptString("")
                                + (KeyRepeater.running
                                        ? CipherTableWorker
                                                .decryptString("")
                                        : CipherTableWorker
                                                .decryptString("")),
                        new KeyRepeater(
                                toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(new MenuItem(
                        CipherTableWorker.decryptString("")
                                + (MenuActionThread.editMode
                                        ? CipherTableWorker
                                                .decryptString("")
                                        : CipherTableWorker
                                                .decryptString("")),
                        new MenuActionThread(
                                toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(new MenuItem(
                        CipherTableWorker.decryptString("")
                                + (ActionThread2.muted
                                        ? CipherTableWorker
                                                .decryptString("")
                                        : CipherTableWorker
                                                .decryptString("")),
                        new ActionThread2(null,
                                toInt(CipherTableWorker.decryptString("")))));
                vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PollingThread()));
                vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PathBot(0)));
            }
        }
        if (tab == 1) {
            // Returns before setMenuItems, so with feature 1 off choosing tab 1 leaves the
            // previously installed menu in place.
            if (!Features.enabled[1]) {
                return;
            }

            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new ListPopulateAction(GameCanvas.gameScreen)));
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new CommandAction(
                                    toInt(CipherTableWorker.decryptString("")))));
            vector.addElement(new MenuItem(ActionThread4.getStatusText(),
                    new ActionThread4(
                            toInt(CipherTableWorker.decryptString("")))));
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new ActionThread4(
                                    toInt(CipherTableWorker.decryptString("")))));
        }

        // Tab 0 always starts with the list-populate entry; each further entry depends on its own
        // feature flag, indices 2 to 7, 22 and 23.
        if (tab == 0) {
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new ListPopulateAction(GameCanvas.gameScreen)));
            if (Features.enabled[2]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new TaskThread(
                                        toInt(CipherTableWorker.decryptString("")))));
            }
            if (Features.enabled[3]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new AutoTaskThread(
                                        toInt(CipherTableWorker.decryptString("")))));
            }
            if (Features.enabled[4]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new ScriptRunner(
                                        toInt(CipherTableWorker.decryptString("")))));
            }
            if (Features.enabled[5]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new MenuWorker(toInt(CipherTableWorker.decryptString("")))));
            }
            if (Features.enabled[6]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new MenuThread2(toInt(CipherTableWorker.decryptString("")))));
            }
            if (Features.enabled[7]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new ConnectionThread(0)));
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new StepThread(33)));
            }
            if (Features.enabled[22]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new OptionAction()));
            }
            if (Features.enabled[23]) {
                vector.addElement(
                        new MenuItem(CipherTableWorker.decryptString(""),
                                new ItemLoaderThread(0)));
            }
        }
        // Every path that reaches here ends the list with this ActionRunner entry, whatever the
        // tab.
        vector.addElement(
                new MenuItem(CipherTableWorker.decryptString(""),
                        new ActionRunner(
                                toInt(CipherTableWorker.decryptString("")))));
        GameCanvas.musicPlayer.setMenuItems(vector, 3);
    }

    /**
     * Builds the in-game menu independently of any instance: the return entry and the closing
     * ActionRunner always appear, the rest depend on level and flags.
     */
    public static void buildGameItems() {
        Vector vector = new Vector<MenuItem>();
        // Levels 0, 70 and 1701 omit the DelayedCallThread entry; any other level id, including
        // unknown ones, shows it.
        if (MapData.levelId != 0 && MapData.levelId != 70
                && MapData.levelId != 1701) {
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new DelayedCallThread()));
        }
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ReturnAction2(GameCanvas.gameScreen)));
        // Extra entries appear only when the shared tab is 2 and feature 0 is on, so this menu
        // also depends on the add-on menu's tab.
        if (tab == 2 && Features.enabled[0]) {
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new MenuActionThread(
                                    toInt(CipherTableWorker.decryptString("")))));
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new MenuListThread(
                                    toInt(CipherTableWorker.decryptString("")), null)));
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new MenuListThread(
                                    toInt(CipherTableWorker.decryptString("")), null)));
            vector.addElement(
                    new MenuItem(CipherTableWorker.decryptString(""),
                            new ActionThread2(null,
                                    toInt(CipherTableWorker.decryptString("")))));
        }
        // When MapData.isFlagged is set, five more game-screen actions are added in a fixed order.
        if (MapData.isFlagged) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
                    new PlayerStartAction(GameCanvas.gameScreen)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
                    new SelectAction(GameCanvas.gameScreen)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
                    new ResetStateAction2(GameCanvas.gameScreen)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
                    new SendLoginAction(GameCanvas.gameScreen)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
                    new NewGameAction2(GameCanvas.gameScreen)));
        }
        // Only level 106 gets the BackgroundLoader entry.
        if (MapData.levelId == 106) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
                    new BackgroundLoader(GameCanvas.gameScreen)));
        }
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(toInt(CipherTableWorker.decryptString("")))));
        GameCanvas.musicPlayer.setMenuItems(vector, 3);
    }

    /**
     * Turns decrypted text into the numeric codes passed to action constructors; text that is not
     * a decimal int throws NumberFormatException, which propagates out of the menu builders.
     */
    public static int toInt(String s) {
        return Integer.parseInt(s);
    }

    /**
     * Clears GameMenu.instance before calling GameMenu.getInstance, so show is called on whatever
     * getInstance returns after the reset instead of the old reference.
     */
    public static void cycleTab() {
        GameMenu.instance = null;
        // Wraps after 2, so tab goes 0, 1, 2, 0; unlike mode 1, this path reaches tab 2.
        if (++tab > 2) {
            tab = 0;
        }
        GameMenu.getInstance().show();
    }

    /**
     * Resets all static state to empty; labels becomes null, so cinitclone must run again before
     * mode 1 executes.
     */
    public static void clears() {
        instance = null;
        tab = 0;
        labels = null;
        counter = 0;
    }

    /**
     * Restores tab and counter to 0 and rebuilds the two labels that set the wrap limit for mode
     * 1.
     */
    public static void cinitclone() {
        tab = 0;
        counter = 0;
        labels = new String[]{
                Messages.translate(""),
                Messages.translate("")};
    }

    /**
     * Builds a fresh three-title array on each call and indexes it by tab; a tab outside 0 to 2
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String tabTitle() {
        return new String[]{KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt("")}[tab];
    }

    static {
        // Registers the class with Loader under 48 before cinitclone fills the static state.
        Loader.registerClass(48);
        cinitclone();
    }
   // the in-game menu's first row and a changed setting open the add-on menu (on its current tab)
   public static void openMain() {
      open();
   }
   public static void rebuildMenu() {
      open();
   }
}
