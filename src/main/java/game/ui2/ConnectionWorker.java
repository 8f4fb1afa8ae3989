/*
 * Runs an automated loop, picked by level from a menu, that walks entries in the actor list and
 * sends packets to process each one. An instance with level 0 builds the menu. Each menu item
 * holds a worker whose execute starts the shared loop thread, and run then calls mainLoop.
 * mainLoop finds the next qualifying entry, checks that nothing blocks it, sends requests and
 * polls GameCanvas flags for replies. In auto mode, checkReady fills the static names, counts and
 * codes. runSequence then reads them through openByName, openMatching and sendConfig. fastMode is
 * set per entry and changes several of these steps.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class ConnectionWorker extends Thread implements Action {

    /**
     * Chosen level; 0 marks the menu-building instance. Entries with template minLevel at least 35
     * and below this level are processed, and it feeds the fastMode test.
     */
    private int level;

    public static boolean ready = false;
    /**
     * Labels of the first two footer records, set by checkReady and matched by openByName and
     * openMatching.
     */
    public static String[] names = null;
    /**
     * Counts of the first two footer records, set by checkReady; counts[0] scales sendRepeated and
     * counts[1] times 5 goes to BuyItemAction.
     */
    public static int[] counts = null;
    /**
     * Results of lookupIndexAlt for the two footer labels, filled by checkReady and sent by
     * sendConfig.
     */
    public static int[] codes = null;
    public static int mode = 0;
    private static boolean busy = false;
    /**
     * Set per entry in mainLoop when level exceeds the entry's sortKey by more than 5; it shortens
     * sendRepeated, skips the first sendConfig block, waives the first readiness check and shifts
     * a grid column in sendGridPair.
     */
    private static boolean fastMode = false;
    /**
     * Filled by refreshPending and read by getEntry; allocated by initStatics and nulled by
     * clearStatics.
     */
    private static Vector pending = null;
    /**
     * Loop thread, passed to NetUtil.startOnce on each level pick and replaced by its result.
     */
    private static Thread loop;

    static {
        // Runs at class load, so the arrays and vector exist before any instance uses them.
        Loader.init(58);
        initStatics();
    }

    ConnectionWorker(int level) {
        this.level = level;
    }

    @Override
    public final void execute() {
        // Level 0 builds the menu; each paired level from 40/41 to 85/86 sets messagesShown, which
        // keeps mainLoop alive, and starts the loop thread; any other level only shows a dialog.
        switch(level) {
            case 0: {
                buildMenu();
                break;
            }
            case 40:
            case 41: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 45:
            case 46: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 50:
            case 51: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 55:
            case 56: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 60:
            case 61: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 65:
            case 66: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 70:
            case 71: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 75:
            case 76: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 80:
            case 81: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            case 85:
            case 86: {
                HudRenderer.callType = Strings.get("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            }
            default: {
                GameCanvas.showDialogSafe(Strings.get(""));
            }
        }
    }

    /**
     * Adds one item per level from 40 while level + 5 stays within 85, giving 40, 45, ..., 80
     * (nine items), each labelled with a decoded prefix plus the level and bound to a worker for
     * that level.
     */
    public void buildMenu() {
        Vector items = new Vector();
        int value = 40;
        ConnectionWorker worker = null;

        while(value + 5 <= 85) {
            worker = new ConnectionWorker(value);
            items.addElement(new MenuItem(CipherWorker.decrypt("") + value, worker));
            value += 5;
        }

        GameCanvas.board.setItems(items, 2);
    }

    @Override
    public final void run() {
        // Any exception escaping mainLoop ends the thread silently.
        try {
            mainLoop();
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds pending from a fresh unit listing, keeping status-1 units whose template grade is 3
     * to 9, or every status-1 unit when BotTask.allowAny is set.
     */
    private void refreshPending() {
        pending.removeAllElements();
        new ItemListScreen().setup((byte)5, false);

        for(int i = 0; i < ItemListScreen.units.size(); ++i) {
            Unit2 entry = (Unit2)ItemListScreen.units.elementAt(i);
            if (entry.status == 1) {
                ItemData2 template = GameAssets.findUnitTemplate(entry.typeId);
                if (BotTask.allowAny || template.grade >= 3 && template.grade <= 9) {
                    pending.addElement(entry);
                }
            }
        }
    }

    /**
     * Index refers to pending as last built by refreshPending.
     */
    public Unit2 getEntry(int index) {
        return (Unit2)pending.elementAt(index);
    }

    /**
     * Polls every 95 ms while HudRenderer.messagesShown stays true. A pass that processes an
     * entry, and any exception, continues the loop. The final break runs only when no entry is
     * found or hasBlockingEntry returns false; the exit then resets the status and shows a dialog
     * ending in the level.
     */
    private void mainLoop() {
        while(HudRenderer.messagesShown) {
            try {
                Thread.sleep(95L);
                Unit2 entry = findPendingEntry();
                ItemData2 template = entry != null ? GameAssets.findUnitTemplate(entry.typeId) : null;
                if (entry != null && template != null) {
                    HudRenderer.statusLine3 = CipherWorker.decrypt("") + template.label;
                    if (!hasBlockingEntry()) {
                        // Entries whose rank is not 1 get an extra step: send command 12, wait up
                        // to 30 polls (about 2.85 s) for the board, send a grid with only the
                        // first footer count, then wait the same span for an overlay.
                        if (entry.rank != 1) {
                            PacketSender.getInstance().sendIntShort(12, entry.xPos);
                            PacketSender.getInstance().sendShortByteByte(-502, (byte)0, 2);

                            for(int wait = 0; wait < 30 && HudRenderer.messagesShown && !GameCanvas.board.done; ++wait) {
                                Thread.sleep(95L);
                            }

                            ParsedRecord first = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(0);
                            // One six-byte row per footer record; only column 5 of row 0 is
                            // filled, the rest stay zero.
                            byte[][] grid = new byte[ItemGridScreen2.instance.footerItems.size()][6];

                            grid[0][5] = first.count;
                            PacketSender.getInstance().sendGrid((short)ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.gridTarget, grid);
                            GameCanvas.board.done = false;

                            for(int wait = 0; wait < 30 && HudRenderer.messagesShown && GameCanvas.overlay == null; ++wait) {
                                Thread.sleep(95L);
                            }

                            GameCanvas.board.done = false;
                            GameCanvas.overlay = null;
                        }

                        // Example: level 60 and sortKey 50 differ by 10, so fastMode is true;
                        // sortKey 56 differs by 4 and leaves it false.
                        fastMode = this.level - entry.sortKey > 5;
                        // Flags are cleared before command 11 so the next wait reacts only to this
                        // request's reply.
                        GameCanvas.board.done = false;
                        GameCanvas.overlay = null;
                        PacketSender.getInstance().sendIntShort(11, entry.xPos);
                        PacketSender.getInstance().sendShortByteByte(-502, (byte)0, 2);

                        for(int wait = 0; wait < 30 && HudRenderer.messagesShown && !GameCanvas.board.done && GameCanvas.overlay == null; ++wait) {
                            Thread.sleep(95L);
                        }

                        // In auto mode, a failed checkReady runs runSequence and restarts the pass
                        // without sending the grid pair.
                        if (ScriptRunner.autoMode) {
                            Thread.sleep(95L);
                            if (!checkReady()) {
                                runSequence();
                                continue;
                            }
                        }

                        GameCanvas.board.done = false;
                        // Sends both footer counts, then waits up to 30 polls for an overlay and
                        // clears it before the next pass.
                        sendLevelPair();

                        for(int wait = 0; wait < 30 && HudRenderer.messagesShown && GameCanvas.overlay == null; ++wait) {
                            Thread.sleep(95L);
                        }

                        GameCanvas.overlay = null;
                        continue;
                    }

                    HudRenderer.resetStatus();
                } else {
                    HudRenderer.resetStatus();
                }
            } catch (Exception e) {
                HudRenderer.resetStatus();
                continue;
            }

            break;
        }

        HudRenderer.resetStatus();
        GameCanvas.showDialogSafe(CipherWorker.decrypt("") + this.level);
    }

    // Returns false while an active entry below this level (and at least 35) remains.
    private boolean hasBlockingEntry() {
        // Checks both the fresh unit listing and Actor.actorList; statuses 0 and 4 never block.
        new ItemListScreen().setup((byte)5, false);

        for(int i = 0; i < ItemListScreen.units.size(); ++i) {
            Unit2 entry = (Unit2)ItemListScreen.units.elementAt(i);
            ItemData2 template = GameAssets.findUnitTemplate(entry.typeId);
            if (entry.status != 0 && entry.status != 4 && template.minLevel < this.level && template.minLevel >= 35) {
                return false;
            }
        }

        for(int i = 0; i < Actor.actorList.size(); ++i) {
            Unit2 entry = (Unit2)Actor.actorList.elementAt(i);
            ItemData2 template = GameAssets.findUnitTemplate(entry.typeId);
            if (entry.status != 0 && entry.status != 4 && template.minLevel < this.level && template.minLevel >= 35) {
                return false;
            }
        }

        return true;
    }

    /**
     * Needs at least two footer records; each record's count goes into column 5 of its own row.
     */
    private void sendLevelPair() {
        ParsedRecord second = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(1);
        ParsedRecord first = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(0);
        byte[][] grid = new byte[ItemGridScreen2.instance.footerItems.size()][6];

        grid[0][5] = first.count;
        grid[1][5] = second.count;
        PacketSender.getInstance().sendGrid((short)ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.gridTarget, grid);
    }

    /**
     * Returns the first actor with status 1 whose template minLevel lies in [35, level), else
     * null; for level 40 only minLevel 35 to 39 qualifies.
     */
    public Unit2 findPendingEntry() {
        Unit2 found = null;

        for(int i = 0; i < Actor.actorList.size(); ++i) {
            Unit2 entry = (Unit2)Actor.actorList.elementAt(i);
            ItemData2 template = GameAssets.findUnitTemplate(entry.typeId);
            if (entry.status == 1 && template.minLevel < this.level && template.minLevel >= 35) {
                return entry;
            }
        }

        return found;
    }

    public static void setMode(int value) {
        mode = value;
    }

    /**
     * Takes the last actor, or the one before it when the last one's template label contains a
     * decoded marker; needs one actor, or two when the marker matches.
     */
    private Unit2 pickEntry() {
        Unit2 last = (Unit2)Actor.actorList.elementAt(Actor.actorList.size() - 1);
        if (GameAssets.findUnitTemplate(last.typeId).label.contains(CipherWorker.decrypt(""))) {
            return (Unit2)Actor.actorList.elementAt(Actor.actorList.size() - 2);
        }

        return last;
    }

    /**
     * Runs BuyItemAction via the second name, then repeated sends for the first name, then the
     * codes, with 175 ms pauses between steps; any exception skips the remaining steps silently.
     */
    private void runSequence() {
        try {
            openByName();
            NetUtil.sleep(175L);
            openMatching();
            NetUtil.sleep(175L);
            sendConfig();
            NetUtil.sleep(175L);
        } catch (Exception e) {
        }

    }

    /**
     * Finds the palette at index, its skill and any ItemRecord with the same power; quantity stays
     * 0 when no record exists. Runs a BuyItemAction sized counts[1] * 5, then a ClearAction on the
     * grid screen.
     */
    public void connectTo(int index) {
        int quantity = 0;
        ItemGridScreen2 screen = ItemGridScreen2.instance;
        ClientWrapper wrapper = new ClientWrapper(screen);
        Palette palette = (Palette)GameCanvas.playScreen.palettes.elementAt(index);
        Palette skill = GameAssets.findSkill(palette.power);
        ItemRecord record = ItemRecord.findById(palette.power);
        if (record != null) {
            quantity = record.quantity;
        }

        BatchRunnerThread batch = new BatchRunnerThread(wrapper, skill, palette, quantity);
        new BuyItemAction(batch, palette, quantity, counts[1] * 5, skill).execute();
        new ClearAction(ItemGridScreen2.instance).execute();
    }

    /**
     * Sends value counts[0] times in fast mode, otherwise five times as many: counts[0] = 4 gives
     * 4 or 20 sends, 25 ms apart. A failed send is not counted, so the loop keeps trying until
     * total sends succeed.
     */
    public void sendRepeated(int value) {
        int factor = fastMode ? 1 : 5;
        int sent = 0;
        int total = counts[0] * factor;

        while(sent < total) {
            try {
                PacketSender.getInstance().sendByteFlush(value);
                NetUtil.sleep(25L);
                sent++;
            } catch (Exception e) {
            }
        }

    }

    /**
     * Connects the first palette whose label equals the second name plus a fixed suffix; with no
     * match nothing is connected.
     */
    public void openByName() {
        String target = names[1] + Strings.get("");
        PacketSender.getInstance().sendSoundId(6);
        NetUtil.sleep(500L);

        for(int i = 0; i < GameCanvas.playScreen.palettes.size(); ++i) {
            Palette palette = (Palette)GameCanvas.playScreen.palettes.elementAt(i);
            if (palette.label.equals(target)) {
                this.connectTo(i);
                return;
            }
        }

    }

    public void openMatching() {
        // Suffix depends on fastMode; the first item whose label contains the first name plus this
        // suffix has its power sent repeatedly.
        String suffix = fastMode ? Strings.get("") : Strings.get("");

        for(int i = 0; i < GameAssets.itemList.size(); ++i) {
            Palette palette = (Palette)GameAssets.itemList.elementAt(i);
            if (palette.label.contains(names[0] + suffix)) {
                this.sendRepeated(palette.power);
                return;
            }
        }

    }

    /**
     * In fast mode the first count goes to column 3 instead of 5 of row 0; after sending, the
     * panel's action runs and the overlay is cleared.
     */
    public static void sendGridPair() {
        int shift = 0;
        if (fastMode) {
            shift = 2;
        }

        ParsedRecord first = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(0);
        ParsedRecord second = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(1);
        byte[][] grid = new byte[ItemGridScreen2.instance.footerItems.size()][6];
        grid[0][5 - shift] = first.count;
        grid[1][5] = second.count;
        PacketSender.getInstance().sendGrid((short)ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.gridTarget, grid);
        ItemGridScreen2.instance.panel.action.execute();
        GameCanvas.clearOverlay();
    }

    /**
     * Must run before runSequence, since it fills names, counts and codes from the first two
     * footer records. Ready means both counts are available in columnItems, except that fast mode
     * waives the first.
     */
    public boolean checkReady() {
        ParsedRecord first = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(0);
        ParsedRecord second = (ParsedRecord)ItemGridScreen2.instance.footerItems.elementAt(1);
        counts[0] = first.count;
        counts[1] = second.count;
        names[0] = first.label;
        names[1] = second.label;
        int firstIndex = this.lookupIndex(names[0]);
        int secondIndex = this.lookupIndex(names[1]);
        codes[0] = this.lookupIndexAlt(names[0]);
        codes[1] = this.lookupIndexAlt(names[1]);
        boolean firstReady = this.hasEnough(first, firstIndex);
        boolean secondReady = this.hasEnough(second, secondIndex);
        if (fastMode) {
            firstReady = true;
        }

        return firstReady && secondReady;
    }

    /**
     * Returns the value paired with the first key found in text, or -1 when none matches.
     */
    public int lookupIndex(String text) {
        String[] keys = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        int[] values = new int[]{};

        for(int i = 0; i < keys.length; ++i) {
            if (text.contains(keys[i])) {
                return values[i];
            }
        }

        return -1;
    }

    public int lookupIndexAlt(String text) {
        String[] keys = new String[]{TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode("")};
        int[] values = new int[]{};

        for(int i = 0; i < keys.length; ++i) {
            if (text.contains(keys[i])) {
                return values[i];
            }
        }

        return -1;
    }

    public void sendConfig() {
        // Outside fast mode the first code goes out under -11, followed by a 75 ms pause; the
        // second code is always sent under -12.
        if (!fastMode) {
            PacketSender.getInstance().sendSoundId(-11);
            PacketSender.getInstance().sendShortByteByte(-11, (byte)0, 1);
            PacketSender.getInstance().sendShortByteByte(-11, (byte)1, codes[0]);
            NetUtil.sleep(75L);
        }

        PacketSender.getInstance().sendSoundId(-12);
        PacketSender.getInstance().sendShortByteByte(-12, (byte)0, 0);
        PacketSender.getInstance().sendShortByteByte(-12, (byte)1, codes[1]);
    }

    /**
     * True when some column item has id equal to index and quantity at least the record's count.
     */
    public boolean hasEnough(ParsedRecord record, int index) {
        byte required = record.count;

        for(int i = 0; i < ItemGridScreen2.instance.columnItems.size(); ++i) {
            ItemRecord item = (ItemRecord)ItemGridScreen2.instance.columnItems.elementAt(i);
            if (item.id == index && item.quantity >= required) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gives all shared state fresh empty containers; the static initializer calls it.
     */
    public static void initStatics() {
        ready = false;
        names = new String[2];
        counts = new int[2];
        codes = new int[2];
        mode = 0;
        busy = false;
        fastMode = false;
        pending = new Vector();
    }

    /**
     * Drops the shared containers; getEntry, refreshPending, checkReady and the send helpers that
     * read them fail until initStatics runs again.
     */
    public static void clearStatics() {
        ready = false;
        names = null;
        counts = null;
        codes = null;
        mode = 0;
        busy = false;
        fastMode = false;
        pending = null;
    }
}
