/*
 * Builds the item-upgrade menus and runs the background loop that repeats a server request until
 * an item reaches a wanted result. Each TaskWorker is both a menu command and a thread, and its
 * taskId picks the behaviour. Ids 0, 1, 3, 4 and 300 build menus whose entries hold new
 * TaskWorkers with other ids. The ids listed in execute set the hint flag and start the thread,
 * and runLoop then sends requests and checks the item's stats each pass. Static fields
 * (currentIndex, toggled, retryDelay and others) are shared by every instance and are set by the
 * static initializer.
 */
package game.ui;

import java.util.Vector;

public class TaskWorker
extends Thread
implements Command2 {
    /**
     * Selects both the menu built and the loop's request and match rule; ids 19 to 86 double as
     * the target progress value that matchesResult compares against.
     */
    int taskId;
    private MenuScreen4 owner;
    /**
     * Index into Actor.itemStack read by getEntry; every instance shares it, and setCurrentIndex
     * sets it.
     */
    public static int currentIndex;
    private static int sentA;
    private static int sentB;
    private static int sentC;
    public static int sentD;
    public static boolean ready;
    public static String statusText;
    private static int regionId;
    private static long retryDelay;
    /**
     * Flipped by id 300; it changes the top menu's label and the id 2 match rule in matchesResult.
     */
    private static boolean toggled;
    public static boolean active;
    /**
     * Only slot 0 of these arrays is used: prepareSelection fills it, and findAndLaunch,
     * launchItem, repeatCommand and sendInitCommands read it.
     */
    public String[] names = new String[2];
    public int[] codes = new int[2];
    public int[] values = new int[2];

    TaskWorker(MenuScreen4 board2, int n5) {
        this.owner = board2;
        this.taskId = n5;
    }

    /**
     * Entries run ids 1, 3, 4, 2 and 300 in that order; the id 4 entry appears only when the
     * item's template tier is 3 to 9 inclusive.
     */
    public void loadTopMenu() {
        Item2 item2 = this.getEntry(currentIndex);
        StringTable stringTable = GameAssets.findTemplate(item2.templateId);
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        vector.addElement(new MenuItem2(Strings.text(""), new TaskWorker(this.owner, 1)));
        vector.addElement(new MenuItem2(Strings.text(""), new TaskWorker(this.owner, 3)));
        if (stringTable.tier >= 3 && stringTable.tier <= 9) {
            vector.addElement(new MenuItem2(Strings.text(""), new TaskWorker(this.owner, 4)));
        }
        vector.addElement(new MenuItem2(Strings.text(""), new TaskWorker(this.owner, 2)));
        // Choosing this entry runs id 300, which flips toggled and rebuilds this same menu so the
        // label shows the new state.
        vector.addElement(new MenuItem2(Strings.text("") + (toggled ? Strings.text("") : Strings.text("")), new TaskWorker(this.owner, 300)));
        MainCanvas.loader.showMenu(vector, 2);
    }

    /**
     * Each entry's id (5, 6, 7 or 87) goes straight to the loop through execute.
     */
    public void loadSecondMenu() {
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        vector.addElement(new MenuItem2(Labels.label(""), new TaskWorker(this.owner, 5)));
        vector.addElement(new MenuItem2(Labels.label(""), new TaskWorker(this.owner, 6)));
        vector.addElement(new MenuItem2(Labels.label(""), new TaskWorker(this.owner, 7)));
        vector.addElement(new MenuItem2(Labels.label(""), new TaskWorker(this.owner, 87)));
        MainCanvas.loader.showMenu(vector, 2);
    }

    /**
     * Lists target progress values in steps of 5 above the current progress, up to 86. Progress 35
     * gives 40, 45, ... 85; progress 36 gives 41 ... 86. Only the ids listed in execute start the
     * loop; the others show a message instead.
     */
    public void loadPageList() {
        Item2 item2 = this.getEntry(currentIndex);
        StringTable stringTable = GameAssets.findTemplate(item2.templateId);
        int n5 = stringTable.progress;
        // Below 35 a message is shown and no menu opens.
        if (n5 < 35) {
            MainCanvas.showTextIfAllowed(Labels.label(""));
            return;
        }
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        while (n5 + 5 <= 86) {
            // The += inside the expression raises n5 before it is used, so the label and the new
            // worker's id carry the same raised value.
            vector.addElement(new MenuItem2(Labels.label("") + String.valueOf(n5 += 5), new TaskWorker(this.owner, n5)));
        }
        MainCanvas.loader.showMenu(vector, 2);
    }

    /**
     * One entry per label in the item's label row, with id = position + 8, so positions 0 to 10
     * map to ids 8 to 18; matchesResult maps them back with taskId - 8.
     */
    public void loadItemList() {
        Item2 item2 = this.getEntry(currentIndex);
        int n5 = CodeTables.labels[item2.labelIndex].length;
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        for (int i5 = 0; i5 < n5; ++i5) {
            vector.addElement(new MenuItem2(CodeTables.labels[item2.labelIndex][i5], new TaskWorker(this.owner, i5 + 8)));
        }
        MainCanvas.loader.showMenu(vector, 2);
    }

    @Override
    public final void execute() {
        switch (this.taskId) {
            case 0: {
                this.loadTopMenu();
                break;
            }
            case 1: {
                this.loadSecondMenu();
                break;
            }
            case 3: {
                this.loadPageList();
                break;
            }
            case 4: {
                this.loadItemList();
                break;
            }
            case 300: {
                toggled = !toggled;
                this.loadTopMenu();
                break;
            }
            default: {
                // Ids not listed here fall to the default branch and only show a message.
                switch (this.taskId) {
                    case 2: 
                    case 5: 
                    case 6: 
                    case 7: 
                    case 8: 
                    case 9: 
                    case 10: 
                    case 11: 
                    case 12: 
                    case 13: 
                    case 14: 
                    case 15: 
                    case 16: 
                    case 17: 
                    case 18: 
                    case 40: 
                    case 41: 
                    case 45: 
                    case 46: 
                    case 50: 
                    case 51: 
                    case 55: 
                    case 56: 
                    case 60: 
                    case 61: 
                    case 65: 
                    case 66: 
                    case 70: 
                    case 71: 
                    case 75: 
                    case 76: 
                    case 80: 
                    case 81: 
                    case 85: 
                    case 86: 
                    case 87: {
                        // showingHints must be true before start, because runLoop runs only while
                        // it stays true; clearing it anywhere stops the loop. A Thread can be
                        // started only once, so every menu entry creates a fresh TaskWorker.
                        SunScreen.line1Text = CipherWorker.decrypt("");
                        SunScreen.showingHints = true;
                        this.start();
                        break;
                    }
                    default: {
                        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // The test equals taskId > 87, so ids such as 300 return without looping.
        if (this.taskId >= 87 && this.taskId != 87) {
            return;
        }
        this.runLoop();
    }

    private void runLoop() {
        // Set after the first pass for ids 19 to 86, so later passes read the last stack entry
        // instead of the one at currentIndex.
        boolean bl2 = false;
        while (SunScreen.showingHints) {
            try {
                Item2 item2;
                item2 = this.getEntry(currentIndex);
                if (bl2) {
                    item2 = this.getLastEntry();
                }
                StringTable stringTable = GameAssets.findTemplate(item2.templateId);
                // The request code comes from the id range: 2 sends 12, 3 to 7 and 87 send 13, 8
                // to 18 send 15, and 19 to 86 send 11; each carries the item's level.
                if (this.taskId == 2) {
                    PacketSender.getInstance().sendByteShortC(12, item2.level);
                }
                if (this.taskId < 8 && this.taskId != 2 || this.taskId == 87) {
                    PacketSender.getInstance().sendByteShortC(13, item2.level);
                }
                if (this.taskId > 7 && this.taskId < 19) {
                    PacketSender.getInstance().sendByteShortC(15, item2.level);
                }
                if (this.taskId > 18 && this.taskId < 87) {
                    PacketSender.getInstance().sendByteShortC(11, item2.level);
                    if (!bl2) {
                        bl2 = true;
                    }
                }
                // Cleared before the request so the wait below ends only on a cancellation that
                // arrives after it.
                MainCanvas.loader.cancelled = false;
                PacketSender.getInstance().sendIntByteInt(sentB, (byte)0, 2);
                // Waits at most 210 × 100 ms = 21 seconds and stops early once cancelled turns
                // true.
                for (int n5 = 0; n5 < 210 && !MainCanvas.loader.cancelled; ++n5) {
                    Thread.sleep(100L);
                }
                // With toggleOn set and the selection not ready, it restocks through retryConnect
                // and starts a new pass without checking the result.
                if (MenuActionThread2.toggleOn && !this.prepareSelection()) {
                    this.retryConnect();
                    continue;
                }
                this.sendDeviceList();
                // Blocks until a layer is active or the hints are turned off.
                while (SunScreen.showingHints && MainCanvas.activeLayer == null) {
                    Thread.sleep(100L);
                }
                if (this.matchesResult()) {
                    // If the last message contains any of these four labels, the loop ends without
                    // a success message.
                    if (SunScreen.lastMessage.contains(Labels.label("")) || SunScreen.lastMessage.contains(Labels.label("")) || SunScreen.lastMessage.contains(Labels.label("")) || SunScreen.lastMessage.contains(Labels.label(""))) {
                        SunScreen.line1Text = "";
                        SunScreen.showingHints = false;
                        return;
                    }
                    if (this.taskId == 2) {
                        MainCanvas.showTextIfAllowed(stringTable.name + Labels.label(""));
                    }
                    if (this.taskId == 5) {
                        MainCanvas.showTextIfAllowed(stringTable.name + Labels.label(""));
                    }
                    if (this.taskId == 6) {
                        MainCanvas.showTextIfAllowed(stringTable.name + Labels.label(""));
                    }
                    if (this.taskId == 7) {
                        MainCanvas.showTextIfAllowed(stringTable.name + Labels.label(""));
                    }
                    if (this.taskId == 87) {
                        MainCanvas.showTextIfAllowed(stringTable.name + Labels.label(""));
                    }
                    if (this.taskId > 7 && this.taskId < 19) {
                        MainCanvas.showTextIfAllowed(stringTable.name + Labels.label("") + CodeTables.labels[item2.labelIndex][this.taskId - 8]);
                    }
                    if (this.taskId > 18 && this.taskId < 87) {
                        MainCanvas.showTextIfAllowed(stringTable.name + Labels.label("") + this.taskId);
                    }
                    SunScreen.line1Text = "";
                    SunScreen.showingHints = false;
                    return;
                }
                // No match: waits retryDelay (50 ms after static setup) and repeats. Exceptions
                // are swallowed, so a failed pass just runs again while showingHints holds.
                Thread.sleep(retryDelay);
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Joins every modifier's text, display value, optional percent suffix and type into one
     * string, then tests it against labels chosen by taskId.
     */
    private boolean matchesResult() {
        String string = "";
        Item2 item2 = this.getEntry(currentIndex);
        // Ids above 18 read the last entry, matching what runLoop uses after its first pass.
        if (this.taskId > 18) {
            item2 = this.getLastEntry();
        }
        StringTable stringTable = GameAssets.findTemplate(item2.templateId);
        for (byte i5 = 0; i5 < item2.modifiers.size(); ++i5) {
            ItemStat attribute = (ItemStat)item2.modifiers.elementAt(i5);
            String string2 = attribute.getText(item2.labelIndex) + attribute.getDisplayValue() + (attribute.isPercent() ? Labels.label("") : "");
            string = string + Item2.joinParts(string2, String.valueOf(attribute.getType(item2.mode == 1)));
        }
        if (this.taskId == 2) {
            // When toggled, one label is enough; otherwise either of two labels matches.
            if (toggled) {
                return string.contains(Labels.label(""));
            }
            return string.contains(Labels.label("")) || string.contains(Labels.label(""));
        }
        if (this.taskId == 5 && string.contains(Labels.label("")) && string.contains(Labels.label(""))) {
            return true;
        }
        if (this.taskId == 6 && string.contains(Labels.label("")) && string.contains(Labels.label(""))) {
            return true;
        }
        if (this.taskId == 7 && string.contains(Labels.label("")) && string.contains(Labels.label(""))) {
            return true;
        }
        if (this.taskId == 87 && string.contains(Labels.label("")) && string.contains(Labels.label(""))) {
            return true;
        }
        if (this.taskId > 7 && this.taskId < 19 && string.contains(CodeTables.labels[item2.labelIndex][this.taskId - 8])) {
            return true;
        }
        // For ids 19 to 86 only the template progress counts: id 45 matches only when progress
        // equals exactly 45.
        if (this.taskId > 18) {
            return stringTable.progress == this.taskId;
        }
        return false;
    }

    /**
     * Needs at least one action. It builds a grid of actions.size() rows by 6 bytes, fills only
     * column 5 of the first two rows with their amounts and leaves the rest zero, then runs the
     * action menu's command.
     */
    private void sendDeviceList() {
        RecordData2 recordData22 = null;
        RecordData2 recordData23 = (RecordData2)MenuScreen4.instance.actions.elementAt(0);
        if (MenuScreen4.instance.actions.size() > 1) {
            recordData22 = (RecordData2)MenuScreen4.instance.actions.elementAt(1);
        }
        byte[][] byArray = new byte[MenuScreen4.instance.actions.size()][6];
        byArray[0][5] = recordData23.amount;
        if (MenuScreen4.instance.actions.size() > 1) {
            byArray[1][5] = recordData22.amount;
        }
        PacketSender.getInstance().sendGrid((short)MenuScreen4.instance.actions.size(), MenuScreen4.gridSize, byArray);
        MenuScreen4.instance.actionMenu.command.execute();
    }

    public Item2 getEntry(int index) {
        return (Item2)Actor.itemStack.elementAt(index);
    }

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Returns the last stack item, or the one before it when the last template's name contains the
     * decrypted text; that branch needs at least two items.
     */
    private Item2 getLastEntry() {
        Item2 item2 = (Item2)Actor.itemStack.elementAt(Actor.itemStack.size() - 1);
        if (GameAssets.findTemplate(item2.templateId).name.contains(CipherWorker.decrypt(""))) {
            return (Item2)Actor.itemStack.elementAt(Actor.itemStack.size() - 2);
        }
        return item2;
    }

    /**
     * Uses rank 0 when no profile matches the code. It buys codes[0] × 5 units of the battle entry
     * at index, then runs the reset action.
     */
    public void launchItem(int index) {
        int rank = 0;
        MenuScreen4 board2 = MenuScreen4.instance;
        TileClickAction tileClickAction = new TileClickAction(board2);
        GameConstants gameConstants = (GameConstants)MainCanvas.battleScreen.entries.elementAt(index);
        GameConstants gameConstants2 = GameAssets.findSprite(gameConstants.code);
        Profile profile = Profile.findByCode(gameConstants.code);
        if (profile != null) {
            rank = profile.rank;
        }
        BulkSendThread bulkSendThread = new BulkSendThread(tileClickAction, gameConstants2, gameConstants, rank);
        new BuyItemAction3(bulkSendThread, gameConstants, rank, this.codes[0] * 5, gameConstants2).execute();
        new ResetAction3(MenuScreen4.instance).execute();
    }

    /**
     * Sends value codes[0] × 5 times with a 25 ms pause, e.g. 15 sends for amount 3. Count rises
     * only after a send returns, so a send that throws is repeated.
     */
    public void repeatCommand(int value) {
        int count = 0;
        int times = this.codes[0] * 5;
        while (count < times) {
            try {
                PacketSender.getInstance().sendByteValue(value);
                GameUtil.sleep(25L);
                ++count;
            } catch (Exception exception) {
            }
        }
    }

    /**
     * The 500 ms pause after the request gives the entry list time to fill; the first entry whose
     * name equals names[0] plus the label is launched, and if none matches nothing happens.
     */
    public void findAndLaunch() {
        String string = this.names[0] + Labels.label("");
        PacketSender.getInstance().sendSoundByte(6);
        GameUtil.sleep(500L);
        for (int i5 = 0; i5 < MainCanvas.battleScreen.entries.size(); ++i5) {
            if (!((GameConstants)MainCanvas.battleScreen.entries.elementAt(i5)).name.equals(string)) continue;
            this.launchItem(i5);
            return;
        }
    }

    /**
     * Stops at the first catalogue item whose name contains the text and repeats only that item's
     * code.
     */
    public void launchMatching() {
        for (int i5 = 0; i5 < GameAssets.itemList.size(); ++i5) {
            GameConstants gameConstants = (GameConstants)GameAssets.itemList.elementAt(i5);
            if (!gameConstants.name.contains(this.names[0] + Labels.label(""))) continue;
            this.repeatCommand(gameConstants.code);
            return;
        }
    }

    /**
     * Buys, pauses 175 ms, sends the init commands, then pauses again; any exception ends the
     * attempt quietly.
     */
    private void retryConnect() {
        try {
            this.findAndLaunch();
            MenuActionThread2.sleepMillis(175L);
            this.sendInitCommands();
            MenuActionThread2.sleepMillis(175L);
        } catch (Exception exception) {
        }
    }

    /**
     * Reads the first action's amount and text into slot 0. The code from lookupCodeA goes only to
     * isReady, and the one from lookupCodeB is stored for sendInitCommands.
     */
    public boolean prepareSelection() {
        RecordData2 recordData2 = (RecordData2)MenuScreen4.instance.actions.elementAt(0);
        this.codes[0] = recordData2.amount;
        this.names[0] = recordData2.text;
        int n5 = this.lookupCodeA(this.names[0]);
        this.values[0] = this.lookupCodeB(this.names[0]);
        return this.isReady(recordData2, n5);
    }

    /**
     * Returns the value at the first index whose label the text contains, or -1 when none does.
     */
    public int lookupCodeA(String string) {
        String[] stringArray = new String[]{Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text("")};
        int[] nArray = new int[]{};
        for (int i5 = 0; i5 < stringArray.length; ++i5) {
            if (!string.contains(stringArray[i5])) continue;
            return nArray[i5];
        }
        return -1;
    }

    public int lookupCodeB(String string) {
        String[] stringArray = new String[]{Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label("")};
        int[] nArray = new int[]{};
        for (int i5 = 0; i5 < stringArray.length; ++i5) {
            if (!string.contains(stringArray[i5])) continue;
            return nArray[i5];
        }
        return -1;
    }

    /**
     * Sends a sound byte, then two packets for slots 0 and 1; only the second carries values[0].
     */
    public void sendInitCommands() {
        PacketSender.getInstance().sendSoundByte(-12);
        PacketSender.getInstance().sendIntByteInt(-12, (byte)0, 0);
        PacketSender.getInstance().sendIntByteInt(-12, (byte)1, this.values[0]);
    }

    /**
     * Checks only the first profile whose code equals n5. Ids above 2 need rank above 2; id 2
     * needs rank above the record's amount, e.g. amount 3 with rank 4 is ready. No matching
     * profile gives false.
     */
    public boolean isReady(RecordData2 recordData2, int n5) {
        byte by = recordData2.amount;
        for (int i5 = 0; i5 < MenuScreen4.instance.altItems.size(); ++i5) {
            Profile profile = (Profile)MenuScreen4.instance.altItems.elementAt(i5);
            if (profile.code != n5) continue;
            if (this.taskId > 2) {
                return profile.rank > 2;
            }
            return profile.rank > by;
        }
        return false;
    }

    /**
     * Sets the defaults, including -502 for the four sent values. It reads regionId from
     * battleScreen, so battleScreen must exist when the class initialises.
     */
    public static void cinitclone() {
        active = false;
        toggled = false;
        retryDelay = 50L;
        regionId = MainCanvas.battleScreen.config.markerRegion;
        sentA = -502;
        sentB = -502;
        sentC = -502;
        sentD = -502;
        ready = false;
        statusText = CipherWorker.decrypt("");
    }

    /**
     * Resets every static field to zero, false or null, including currentIndex.
     */
    public static void clears() {
        active = false;
        currentIndex = 0;
        sentA = 0;
        sentB = 0;
        sentC = 0;
        sentD = 0;
        ready = false;
        statusText = null;
        regionId = 0;
        retryDelay = 0L;
        toggled = false;
    }

    static {
        // Runs before cinitclone, so its effects are in place when the defaults are set.
        Bootstrap.init(50);
        TaskWorker.cinitclone();
    }
}
