/*
 * A menu command and background thread that works through carried items whose required level is at
 * least 35 and below the level held in kind. Kind 0 lists menu entries for levels 40 to 80 in
 * steps of five, each a new TransferTask. Picking one sets the hint flag and starts run on one
 * shared thread. The loop polls every 95 ms, sends packets through PacketSender, and waits on
 * MainCanvas.loader.done and MainCanvas.activeLayer, resetting both between steps. Static labels,
 * limits and counts carry values from prepareSlots to the setup sends, and the loop ends once
 * SunScreen.showingHints is cleared or no item is pending.
 */
package game.ui;

import java.util.Vector;

public class TransferTask extends Thread implements Command2 {
    /**
     * Target level that isClear and findPending compare required levels against, or 0 for the
     * command that lists the level menu.
     */
    private int kind;
    private static boolean busy;
    /**
     * Recomputed for each item in transferLoop; it changes the repeat count in sendRepeated, the
     * suffix in selectAndStart, the grid column in sendPairGrid and which sends run in sendConfig.
     */
    private static boolean fastMode;
    public static boolean ready;
    private static Vector queue;
    public static String[] labels;
    public static int[] limits;
    public static int[] counts;
    public static int mode;
    /**
     * Thread handle handed to GameUtil.startOnce and replaced by what it returns, so every level
     * command shares one slot.
     */
    private static Thread loop;

    static { Bootstrap.init(58); cinitclone(); }

    TransferTask(int val) {
        super();
        kind = val;
    }

    @Override
    public final void execute() {
        // Kinds 40 to 86 listed below are level commands, including each level plus one; any other
        // nonzero kind only shows a message.
        switch (kind) {
            case 0:
                loadTasks();
                break;
            case 40: case 41: case 45: case 46:
            case 50: case 51: case 55: case 56:
            case 60: case 61: case 65: case 66:
            case 70: case 71: case 75: case 76:
            case 80: case 81: case 85: case 86:
                SunScreen.line1Text = Strings.decode("");
                SunScreen.showingHints = true;
                loop = GameUtil.startOnce(loop, this);
                break;
            default:
                MainCanvas.showTextIfAllowed(Strings.decode(""));
        }
    }

    public void loadTasks() {
        Vector items = new Vector();
        // The bound i + 5 <= 85 stops at 80, so the entries are 40, 45, 50, 55, 60, 65, 70, 75 and
        // 80.
        for (int i = 40; i + 5 <= 85; i += 5) {
            items.addElement(
                new MenuItem2(TextDecoder.decode("") + i, new TransferTask(i)));
        }
        MainCanvas.loader.showItems(items, 2);
    }

    @Override
    public final void run() {
        // Any exception ends the thread quietly without the final reset and message at the end of
        // transferLoop.
        try { transferLoop(); } catch (Exception e) {}
    }

    private void buildQueue() {
        queue.removeAllElements();
        MenuScreen3 menu = new MenuScreen3();
        menu.open((byte) 5, false);
        for (int i = 0; i < MenuScreen3.inventory.size(); i++) {
            Item2 item = (Item2) MenuScreen3.inventory.elementAt(i);
            // Only items in state 1 are queued, and unless MenuTask.unlocked is set, only those
            // whose template category lies from 3 to 9.
            if (item.state != 1) continue;
            StringTable entry = GameAssets.findTemplate(item.templateId);
            if (!MenuTask.unlocked
                && (entry.category < 3 || entry.category > 9)) continue;
            queue.addElement(item);
        }
    }

    public Item2 getItem(int idx) {
        return (Item2) queue.elementAt(idx);
    }

    private void transferLoop() {
        int retries = 0;
        while (true) {
            // Clearing showingHints from elsewhere is the normal way to stop the loop; it is
            // checked once per pass and inside every wait.
            if (!SunScreen.showingHints) break;
            Object ref2 = null;
            Object ref1 = null;
            int step = 0;
            try {
                Thread.sleep(95L);
                Item2 slot = findPending();
                StringTable tmpl = slot != null ? GameAssets.findTemplate(slot.templateId) : null;
                // No pending item, or no template for it, means the work is finished.
                if (slot == null || tmpl == null) { SunScreen.reset(); break; }
                SunScreen.line4Text = Strings.decode("") + tmpl.name;
                if (isClear()) { SunScreen.reset(); break; }
                // Items not yet in phase 1 first get command 12 with their level. The loop then
                // waits up to 30 polls, about 2.85 s, for loader.done and sends a grid carrying
                // only the first action's amount.
                if (slot.phase != 1) {
                    PacketSender.getInstance().sendByteShortC(12, slot.level);
                    PacketSender.getInstance().sendIntByteInt(-502, (byte) 0, 2);
                    for (int j = 0; j < 30; j++) {
                        if (!SunScreen.showingHints || MainCanvas.loader.done) break;
                        Thread.sleep(95L);
                    }
                    // Needs MenuScreen4.instance.actions to hold at least one entry by now, or
                    // elementAt throws and the pass ends in reset.
                    RecordData2 first = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
                    byte[][] grid = new byte[MenuScreen4.instance.actions.size()][6];
                    grid[0][5] = first.amount;
                    PacketSender.getInstance().sendGrid(
                        (short) MenuScreen4.instance.actions.size(), MenuScreen4.gridType, grid);
                    MainCanvas.loader.done = false;
                    for (int j = 0; j < 30; j++) {
                        if (!SunScreen.showingHints || MainCanvas.activeLayer != null) break;
                        Thread.sleep(95L);
                    }
                    MainCanvas.loader.done = false;
                    MainCanvas.activeLayer = null;
                }

                // Fast mode when the target level is more than 5 above the item's start
                fastMode = kind - slot.startedAt > 5;

                // Both flags are cleared before sending command 11, so the wait below reacts only
                // to a fresh reply.
                MainCanvas.loader.done = false;
                MainCanvas.activeLayer = null;
                PacketSender.getInstance().sendByteShortC(11, slot.level);
                PacketSender.getInstance().sendIntByteInt(-502, (byte) 0, 2);
                for (int j = 0; j < 30; j++) {
                    if (!SunScreen.showingHints || MainCanvas.loader.done
                        || MainCanvas.activeLayer != null) break;
                    Thread.sleep(95L);
                }
                // With the toggle on, a failed prepareSlots runs the setup sends and restarts the
                // pass without sending the batch.
                if (MenuActionThread2.toggleOn) {
                    Thread.sleep(95L);
                    if (!prepareSlots()) { runSetup(); continue; }
                }
                MainCanvas.loader.done = false;
                // Needs at least two actions; the reply wait after it breaks only on activeLayer,
                // not on loader.done.
                sendBatch();
                for (int j = 0; j < 30; j++) {
                    if (!SunScreen.showingHints || MainCanvas.activeLayer != null) break;
                    Thread.sleep(95L);
                }
                MainCanvas.activeLayer = null;
            } catch (Exception ex) { SunScreen.reset(); }
        }
        // The message gets kind appended, for example 60 for the level-60 command.
        SunScreen.reset();
        MainCanvas.showTextIfAllowed(Strings.decode("") + kind);
    }

    /**
     * Returns false as soon as any inventory or carried item that is not in state 0 or 4 has a
     * required level from 35 up to but not including kind. For example, with kind 50, a state-2
     * item needing 45 returns false, while one needing 30 or 50 does not.
     */
    private boolean isClear() {
        MenuScreen3 menu = new MenuScreen3();
        menu.open((byte) 5, false);
        for (int i = 0; i < MenuScreen3.inventory.size(); i++) {
            Item2 item = (Item2) MenuScreen3.inventory.elementAt(i);
            StringTable tmpl = GameAssets.findTemplate(item.templateId);
            if (item.state == 0 || item.state == 4) continue;
            if (tmpl.requiredLevel < kind && tmpl.requiredLevel >= 35) return false;
        }
        for (int i = 0; i < Actor.carried.size(); i++) {
            Item2 item = (Item2) Actor.carried.elementAt(i);
            StringTable tmpl = GameAssets.findTemplate(item.templateId);
            if (item.state == 0 || item.state == 4) continue;
            if (tmpl.requiredLevel < kind && tmpl.requiredLevel >= 35) return false;
        }
        return true;
    }

    private void sendBatch() {
        RecordData2 second = (RecordData2) MenuScreen4.instance.actions.elementAt(1);
        RecordData2 first = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
        byte[][] grid = new byte[MenuScreen4.instance.actions.size()][6];
        grid[0][5] = first.amount;
        grid[1][5] = second.amount;
        PacketSender.getInstance().sendGrid(
            (short) MenuScreen4.instance.actions.size(), MenuScreen4.gridType, grid);
    }

    /**
     * Searches only carried items in state 1, returning the first whose required level is at least
     * 35 and below kind, or null. isClear can therefore still find blocking items after this
     * returns null.
     */
    public Item2 findPending() {
        Item2 found = null;
        for (int i = 0; i < Actor.carried.size(); i++) {
            Item2 item = (Item2) Actor.carried.elementAt(i);
            StringTable tmpl = GameAssets.findTemplate(item.templateId);
            if (item.state != 1) continue;
            if (tmpl.requiredLevel < kind && tmpl.requiredLevel >= 35) { found = item; break; }
        }
        return found;
    }

    public static void setMode(int val) { mode = val; }

    private Item2 pickCandidate() {
        // Takes the last carried item, or the one before it when the last one's name contains the
        // decoded text. The list needs one entry, or two in that case.
        Item2 item = (Item2) Actor.carried.elementAt(Actor.carried.size() - 1);
        StringTable tmpl = GameAssets.findTemplate(item.templateId);
        if (tmpl.name.contains(Strings.decode(""))) {
            item = (Item2) Actor.carried.elementAt(Actor.carried.size() - 2);
        }
        return item;
    }

    /**
     * The three setup sends run in a fixed order 175 ms apart, and an exception in any of them
     * skips the rest.
     */
    private void runSetup() {
        try {
            sendStartCommand();
            GameUtil.sleep(175L);
            selectAndStart();
            GameUtil.sleep(175L);
            sendConfig();
            GameUtil.sleep(175L);
        } catch (Exception ex) {}
    }

    public void startSession(int selIdx) {
        MenuScreen4 target = MenuScreen4.instance;
        TileClickAction altRef = new TileClickAction(target);
        GameConstants info = (GameConstants) MainCanvas.battleScreen.items.elementAt(selIdx);
        GameConstants ref2 = GameAssets.findSprite(info.itemCode);
        int qty = 0;
        Profile p = Profile.findByCode(info.itemCode);
        // Quantity stays 0 when no Profile matches the item code.
        if (p != null) qty = p.quantity;
        BulkSendThread sess = new BulkSendThread(altRef, ref2, info, qty);
        new BuyItemAction3(
            sess, info, qty, limits[1] * 5, ref2).execute();
        new ResetAction3(MenuScreen4.instance).execute();
    }

    public void sendRepeated(int cmd) {
        // Normal mode sends five times limits[0]: with limits[0] of 3 that is 15 sends, and 3 in
        // fast mode.
        int mult = fastMode ? 1 : 5;
        int limit = mult * limits[0];
        int rep = 0;
        while (rep < limit) {
            try {
                PacketSender.getInstance().sendByteValue(cmd);
                GameUtil.sleep(25L);
                // A send or sleep that throws skips the increment, so the attempt is repeated
                // rather than counted.
                rep++;
            } catch (Exception ex) {}
        }
    }

    public void sendStartCommand() {
        // Only the first battle-screen item whose name equals this label starts a session; with no
        // match nothing more happens after the sound byte and the 500 ms wait.
        String label = labels[1] + TextDecoder.decode("");
        PacketSender.getInstance().sendSoundByte(6);
        GameUtil.sleep(500L);
        for (int i = 0; i < MainCanvas.battleScreen.items.size(); i++) {
            GameConstants info = (GameConstants) MainCanvas.battleScreen.items.elementAt(i);
            if (info.name.equals(label)) {
                startSession(i);
                return;
            }
        }
    }

    public void selectAndStart() {
        String suffix = fastMode ? CipherWorker.decrypt("") : CipherWorker.decrypt("");
        for (int i = 0; i < GameAssets.itemList.size(); i++) {
            GameConstants info = (GameConstants) GameAssets.itemList.elementAt(i);
            // Stops at the first asset whose name contains labels[0] plus the mode's suffix and
            // repeat-sends its code.
            if (!info.name.contains(labels[0] + suffix)) continue;
            sendRepeated(info.itemCode);
            break;
        }
    }

    public static void sendPairGrid() {
        int shift = 0;
        if (fastMode) shift = 2;
        RecordData2 a = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
        RecordData2 b = (RecordData2) MenuScreen4.instance.actions.elementAt(1);
        byte[][] grid = new byte[MenuScreen4.instance.actions.size()][6];
        // Fast mode moves the first amount from column 5 to column 3 of row 0.
        grid[0][5 - shift] = a.amount;
        grid[1][5] = b.amount;
        PacketSender.getInstance().sendGrid(
            (short) MenuScreen4.instance.actions.size(), MenuScreen4.gridType, grid);
        MenuScreen4.instance.controller.worker.run();
        MainCanvas.clearLayer();
    }

    public boolean prepareSlots() {
        RecordData2 a = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
        RecordData2 b = (RecordData2) MenuScreen4.instance.actions.elementAt(1);
        // Copies both slots into the statics that sendRepeated, startSession, sendStartCommand and
        // sendConfig read later.
        limits[0] = a.amount;
        limits[1] = b.amount;
        labels[0] = a.text;
        labels[1] = b.text;
        int codeA = findCode(labels[0]);
        int codeB = findCode(labels[1]);
        counts[0] = findLevel(labels[0]);
        counts[1] = findLevel(labels[1]);
        boolean okA = isBlocked(a, codeA);
        boolean okB = isBlocked(b, codeB);
        // Fast mode ignores the first slot's stock check, so only the second decides the result.
        if (fastMode) okA = true;
        return okA && okB;
    }

    // Returns the code paired with the first key contained in the text, or -1
    public int findCode(String text) {
        String[] keys = new String[] { Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode("") };
        int[] codes = new int[] {};
        int i = 0;
        while (i < keys.length) {
            if (text.contains(keys[i])) return codes[i];
            i++;
        }
        return -1;
    }

    // Returns the level paired with the first name contained in the text, or -1
    public int findLevel(String text) {
        String[] names = new String[] { Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode("") };
        int[] levels = new int[] {};
        int i = 0;
        while (i < names.length) {
            if (text.contains(names[i])) return levels[i];
            i++;
        }
        return -1;
    }

    public void sendConfig() {
        // Command -11 with counts[0] is sent only outside fast mode, followed by a 75 ms pause
        // before command -12.
        if (!fastMode) {
            PacketSender.getInstance().sendSoundByte(-11);
            PacketSender.getInstance().sendIntByteInt(-11, (byte) 0, 1);
            PacketSender.getInstance().sendIntByteInt(-11, (byte) 1, counts[0]);
            GameUtil.sleep(75L);
        }
        PacketSender.getInstance().sendSoundByte(-12);
        PacketSender.getInstance().sendIntByteInt(-12, (byte) 0, 0);
        PacketSender.getInstance().sendIntByteInt(-12, (byte) 1, counts[1]);
    }

    /**
     * Returns true when any alternative profile has the given code and a quantity of at least the
     * slot's amount. For example, an amount of 5 is met by a quantity of 7 but not 4.
     */
    public boolean isBlocked(RecordData2 slot, int key) {
        byte req = slot.amount;
        int j = 0;
        while (j < MenuScreen4.instance.altItems.size()) {
            Profile p = (Profile) MenuScreen4.instance.altItems.elementAt(j);
            if (p.code == key && p.quantity >= req) return true;
            j++;
        }
        return false;
    }

    public static void cinitclone() {
        ready = false;
        TransferTask.labels = new String[2];
        TransferTask.limits = new int[2];
        TransferTask.counts = new int[2];
        TransferTask.mode = 0;
        busy = false;
        fastMode = false;
        queue = new Vector();
    }

    /**
     * Nulls the arrays and queue, so the methods that use them fail until cinitclone runs again.
     */
    public static void clears() {
        ready = false;
        TransferTask.labels = null;
        TransferTask.limits = null;
        TransferTask.counts = null;
        TransferTask.mode = 0;
        busy = false;
        fastMode = false;
        queue = null;
    }
}
