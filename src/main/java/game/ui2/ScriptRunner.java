package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

// The add-on's script runner (MenuScreen2's row; BotTask's row 1998), as the twins game.ui MenuActionThread2 and unnamed
// TaskThread: 1999 shows its main menu, whose rows cycle its settings (1, 3..22, 1996, 1997), switch the automatic mode
// that the bots (BotTask, ConnectionWorker, MenuWorker) read (1998) and open the script list (0), whose rows (23..36)
// run a script in this thread: rounds of the -8 requests and the board's send until an item shows one of the two
// chosen labels, restocking first in the automatic mode
public class ScriptRunner extends Thread implements Action {
    private int mode;
    private static int rotation;
    private static int firstLabel;
    private static int secondLabel;
    private static String[] labels;
    private static String[] scripts;
    public static boolean autoMode;
    private static boolean wrapped;
    private static int stage;
    private static int variantIndex;
    private static String[] variants;
    public static boolean searchDone;
    private static boolean busy;
    private String[] names = new String[2];
    private int[] counts = new int[2];
    private int[] codes = new int[2];
    private int attempts = 0;

    static {
        Loader.init(4);
        initStatics();
    }

    public ScriptRunner(int mode) {
        this.mode = mode;
    }

    private static int sideIndex() {
        return GameCanvas.playScreen.player.side == 2 ? 1 : 0;
    }

    public String stageLabel() {
        String label = wrapped ? Strings.get("") : Strings.get("");
        if (stage == 2) {
            label = Strings.get("");
        }

        return label;
    }

    public void showMainMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.get(""), new ScriptRunner(0)));
        items.addElement(new MenuItem(Strings.get("") + (rotation == 0 ? Strings.get("") : Strings.get("")), new ScriptRunner(1)));
        items.addElement(new MenuItem(Strings.get("") + variants[variantIndex], new ScriptRunner(1996)));
        items.addElement(new MenuItem(Strings.get("") + labels[firstLabel], new ScriptRunner(3)));
        items.addElement(new MenuItem(Strings.get("") + labels[secondLabel], new ScriptRunner(4)));
        if (NetworkConfig.flags[24]) {
            items.addElement(new MenuItem(Strings.get("") + (autoMode ? Strings.get("") : Strings.get("")), new ScriptRunner(1998)));
        }

        items.addElement(new MenuItem(Strings.get("") + this.stageLabel(), new ScriptRunner(1997)));
        GameCanvas.board.showList(items, 2);
    }

    public void showLabelMenu() {
        int firstMode = 5;
        if (this.mode == 4) {
            firstMode = 14;
        }

        Vector items = new Vector();
        for (int i = 0; i < labels.length - 1; ++i) {
            items.addElement(new MenuItem(labels[i], new ScriptRunner(i + firstMode)));
        }

        GameCanvas.board.showList(items, 2);
    }

    public void showScriptMenu() {
        Vector items = new Vector();
        for (int i = 0; i < scripts.length; ++i) {
            items.addElement(new MenuItem(scripts[i], new ScriptRunner(i + 23)));
        }

        if (NetworkConfig.flags[26]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(33)));
        }

        if (NetworkConfig.flags[25]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(32)));
        }

        if (NetworkConfig.flags[28]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(36)));
        }

        if (NetworkConfig.flags[29]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(35)));
        }

        if (NetworkConfig.flags[30]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(34)));
        }

        GameCanvas.board.showList(items, 2);
    }

    public final void execute() {
        switch (this.mode) {
            case 0:
                this.showScriptMenu();
                break;
            case 1:
                if (++rotation > 1) {
                    rotation = 0;
                }

                this.showMainMenu();
                GameCanvas.board.refreshMode = this.mode;
                break;
            case 3:
            case 4:
                this.showLabelMenu();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                firstLabel = this.mode - 5;
                this.showMainMenu();
                GameCanvas.board.refreshMode = 4;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                secondLabel = this.mode - 14;
                this.showMainMenu();
                break;
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                HudRenderer.statusLine1 = CipherWorker.decrypt("");
                HudRenderer.statusLine2 = CipherWorker.decrypt("");
                HudRenderer.statusLine3 = CipherWorker.decrypt("");
                HudRenderer.statusLine4 = CipherWorker.decrypt("");
                HudRenderer.messagesShown = true;
                this.start();
                break;
            case 1996:
                if (++variantIndex >= variants.length) {
                    variantIndex = 0;
                }

                GameCanvas.board.refreshMode = 1;
                this.showMainMenu();
                break;
            case 1997:
                wrapped = false;
                if (++stage > 2) {
                    stage = 0;
                    wrapped = true;
                }

                this.showMainMenu();
                break;
            case 1998:
                autoMode = !autoMode;
                if (autoMode) {
                    GameCanvas.showDialog(Strings.get(""));
                }
                break;
            case 1999:
                this.showMainMenu();
                break;
        }
    }

    public final void run() {
        if (MapLoader.mapId != 103) {
            PacketSender.getInstance().sendShortsTriple(103, 4, 4);
            NetUtil.sleep(600L);
        }

        if (this.mode <= 31) {
            this.runScript();
        }

        if (this.mode == 32) {
            this.attempts = 0;
            this.runPollLoop();
        }

        if (this.mode == 33) {
            this.attempts = 0;
            this.runPhaseLoop();
        }

        if (this.mode == 34) {
            this.attempts = 0;
            this.runPairLoop();
        }

        if (this.mode == 35 || this.mode == 36) {
            this.attempts = 0;
            this.runCheckLoop();
        }
    }

    // Modes 23..31: the setup request, then (past the first round, and not in stage 2) the current item's
    // requests, each round sending the board, until an item shows a chosen label
    private void runScript() {
        long startMillis = GameCanvas.playScreen.player.elapsedMillis;
        int startScoreA = GameCanvas.playScreen.player.scoreA;
        int startScoreB = GameCanvas.playScreen.player.scoreB;
        int phase = 0;
        busy = true;
        int tries = 0;

        while (HudRenderer.messagesShown) {
            try {
                GameCanvas.board.busy = false;
                if (phase == 0) {
                    this.sendSetup();
                } else if (stage != 2) {
                    this.reopenCurrent();
                    this.sendQuery();
                }

                if (autoMode) {
                    NetUtil.sleep(250L);
                    if (!this.checkSlots()) {
                        this.restock();
                        continue;
                    }
                }

                GameCanvas.board.busy = false;
                this.sendConfirm();
                if (phase == 0 && !wrapped && stage != 2) {
                    busy = true;
                    phase = 1;
                }

                if (++tries > 3 && !wrapped && stage != 2) {
                    tries = 0;
                    phase = 0;
                    busy = false;
                }

                NetUtil.sleep(70L);
                this.showProgress(startMillis, startScoreA, startScoreB);
                if (this.checkResult()) {
                    HudRenderer.resetStatus();
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    // Mode 33: as runScript with the short series in place of the setup request, nine hits (the sixth counted twice)
    private void runPhaseLoop() {
        long startMillis = GameCanvas.playScreen.player.elapsedMillis;
        int startScoreA = GameCanvas.playScreen.player.scoreA;
        int startScoreB = GameCanvas.playScreen.player.scoreB;
        int phase = 0;
        boolean repeated = false;
        int tries = 0;

        while (HudRenderer.messagesShown) {
            try {
                GameCanvas.board.busy = false;
                if (phase == 0) {
                    this.sendAttempt(7, 3, 150, false);
                } else {
                    this.reopenCurrent();
                    this.sendQuery();
                }

                if (autoMode) {
                    NetUtil.sleep(250L);
                    if (!this.checkSlots()) {
                        this.restock();
                        continue;
                    }
                }

                NetUtil.sleep(75L);
                this.sendConfirm();
                NetUtil.sleep(95L);
                if (phase == 0) {
                    busy = true;
                    phase = 1;
                }

                if (++tries > 3) {
                    tries = 0;
                    busy = false;
                    phase = 0;
                }

                this.showProgress(startMillis, startScoreA, startScoreB);
                if (!this.checkResult()) {
                    continue;
                }

                phase = 0;
                tries = 0;
                if (++this.attempts == 6 && !repeated) {
                    this.attempts = 5;
                    repeated = true;
                    continue;
                }

                if (this.attempts < 9) {
                    continue;
                }

                HudRenderer.resetStatus();
                break;
            } catch (Exception e) {
            }
        }
    }

    // Mode 34: the long series (waiting for the board), then the board's pair send; nine hits
    private void runPairLoop() {
        long startMillis = GameCanvas.playScreen.player.elapsedMillis;
        int startScoreA = GameCanvas.playScreen.player.scoreA;
        int startScoreB = GameCanvas.playScreen.player.scoreB;
        busy = false;
        boolean repeated = false;

        while (HudRenderer.messagesShown) {
            try {
                GameCanvas.board.busy = false;
                this.sendAttempt(27, 13, 240, true);
                if (autoMode) {
                    NetUtil.sleep(250L);
                    if (!this.checkSlots()) {
                        this.restock();
                        continue;
                    }
                }

                NetUtil.sleep(175L);
                this.sendPair();
                if (!this.checkResult()) {
                    continue;
                }

                if (++this.attempts == 6 && !repeated) {
                    this.attempts = 5;
                    repeated = true;
                }

                NetUtil.sleep(175L);
                this.showProgress(startMillis, startScoreA, startScoreB);
                if (this.attempts < 9) {
                    continue;
                }

                HudRenderer.resetStatus();
                break;
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    // Modes 35 and 36: the series (of 11/5 or 7/3), then the board's send; nine hits
    private void runCheckLoop() {
        long startMillis = GameCanvas.playScreen.player.elapsedMillis;
        int startScoreA = GameCanvas.playScreen.player.scoreA;
        int startScoreB = GameCanvas.playScreen.player.scoreB;
        busy = false;
        boolean repeated = false;

        while (HudRenderer.messagesShown) {
            try {
                GameCanvas.board.busy = false;
                if (this.mode == 35) {
                    this.sendAttempt(11, 5, 240, false);
                } else {
                    this.sendAttempt(7, 3, 240, false);
                }

                if (autoMode) {
                    NetUtil.sleep(250L);
                    if (!this.checkSlots()) {
                        this.restock();
                        continue;
                    }
                }

                NetUtil.sleep(95L);
                this.sendConfirm();
                NetUtil.sleep(95L);
                this.showProgress(startMillis, startScoreA, startScoreB);
                if (!this.checkResult()) {
                    continue;
                }

                if (++this.attempts == 6 && !repeated) {
                    this.attempts = 5;
                    repeated = true;
                    continue;
                }

                if (this.attempts < 9) {
                    continue;
                }

                HudRenderer.resetStatus();
                break;
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    // Mode 32: the series of 1/0, then the board's send, nine rounds whatever the item shows
    private void runPollLoop() {
        long startMillis = GameCanvas.playScreen.player.elapsedMillis;
        int startScoreA = GameCanvas.playScreen.player.scoreA;
        int startScoreB = GameCanvas.playScreen.player.scoreB;
        busy = false;
        boolean repeated = false;

        while (HudRenderer.messagesShown) {
            try {
                GameCanvas.board.busy = false;
                this.sendAttempt(1, 0, 150, false);
                if (autoMode) {
                    NetUtil.sleep(250L);
                    if (!this.checkSlots()) {
                        this.restock();
                        continue;
                    }
                }

                NetUtil.sleep(175L);
                this.sendConfirm();
                this.showProgress(startMillis, startScoreA, startScoreB);
                if (++this.attempts == 6 && !repeated) {
                    this.attempts = 5;
                    repeated = true;
                    continue;
                }

                if (this.attempts < 9) {
                    continue;
                }

                HudRenderer.messagesShown = false;
                HudRenderer.statusLine1 = "";
                break;
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private void showProgress(long startMillis, int startScoreA, int startScoreB) {
        HudRenderer.statusLine1 = CipherWorker.decrypt("") + (GameCanvas.playScreen.player.elapsedMillis - startMillis);
        HudRenderer.statusLine2 = CipherWorker.decrypt("") + (GameCanvas.playScreen.player.scoreA - startScoreA);
        HudRenderer.statusLine3 = CipherWorker.decrypt("") + (GameCanvas.playScreen.player.scoreB - startScoreB);
    }

    // The -8 series: a closing one (the category) or the rotation, the player, the step and the value
    private void sendSeries(boolean closing, int category, int step, int value) {
        int playerId = GameCanvas.playScreen.player.playerId;
        PacketSender.getInstance().sendSoundId(-8);
        if (closing) {
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 1, playerId);
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 2, category);
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 11, 2);
        } else {
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 3, rotation);
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 4, playerId);
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 5, step);
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 6, value);
            PacketSender.getInstance().sendShortByteByte(-8, (byte) 11, 2);
        }
    }

    // The series of modes 23..31: its value from the mode, the stage and the side
    private void sendSetup() {
        int value = 7;
        int category = 3;
        if (stage == 2) {
            category = 13;
            value = 27;
        }

        if (this.mode > 25) {
            value = 3;
            if (stage != 2 && !wrapped) {
                value = 4;
            }

            if (stage == 2) {
                value = sideIndex() == 0 ? 13 : 14;
            }
        }

        if (wrapped && stage == 0) {
            category = 0;
            value = 1;
            if (this.mode > 25 || sideIndex() == 1) {
                value = sideIndex();
            }
        }

        GameCanvas.board.busy = false;
        this.sendSeries(this.mode == 31, category, this.mode - 23, value - sideIndex());
        this.waitForReply(240);
    }

    // The series of the other modes: the first value for the first three attempts, then the lower one (one more on
    // side 2); the eighth attempt closes
    private void sendAttempt(int firstValue, int lowValue, int ticks, boolean waitForBoard) {
        int value = firstValue;
        if (this.attempts > 2) {
            value = lowValue;
            if (sideIndex() > 0) {
                value = lowValue + 1;
            }
        }

        GameCanvas.board.busy = false;
        this.sendSeries(this.attempts == 8, lowValue, this.attempts, value - sideIndex());
        if (waitForBoard) {
            for (int i = 0; i < ticks && HudRenderer.messagesShown && GameCanvas.screen != ItemGridScreen2.instance; ++i) {
                NetUtil.sleep(35L);
            }

            GameCanvas.board.busy = false;
        } else {
            this.waitForReply(ticks);
        }
    }

    private void waitForReply(int ticks) {
        for (int i = 0; i < ticks && HudRenderer.messagesShown && !GameCanvas.board.busy; ++i) {
            NetUtil.sleep(35L);
        }

        GameCanvas.board.busy = false;
    }

    // The current item unless it is open: request 12 for it and send the board's first row
    private void reopenCurrent() {
        if (this.currentUnit().state != 1) {
            PacketSender.getInstance().sendIntShort(12, this.currentUnit().xPos);
            PacketSender.getInstance().sendShortByteByte(-502, (byte) 0, 2);
            this.waitForReply(240);
            this.sendSingle();
        }
    }

    private void sendQuery() {
        Unit2 unit = this.currentUnit();
        PacketSender.getInstance().sendIntShort(10, unit.xPos);
        PacketSender.getInstance().sendShortByteByte(-502, (byte) 0, 2);
        this.waitForReply(150);
    }

    // The newest unit, or the one before it when the newest one's template is the marked one
    private Unit2 currentUnit() {
        Unit2 unit = (Unit2) Actor.actorList.elementAt(Actor.actorList.size() - 1);
        if (GameAssets.findUnitTemplate(unit.templateId).label.contains(Strings.get(""))) {
            unit = (Unit2) Actor.actorList.elementAt(Actor.actorList.size() - 2);
        }

        return unit;
    }

    // Whether the current item shows one of the two chosen labels (and, below variant 5, is of that variant); when not
    // and no phase is running, asks for its details and waits for them a while
    private boolean checkResult() {
        try {
            String[] wanted = new String[]{labels[firstLabel], labels[secondLabel]};
            Unit2 unit = this.currentUnit();
            if (unit == null) {
                return false;
            }

            String templateName = GameAssets.findUnitTemplate(unit.templateId).label;
            String description = "";
            for (byte i = 0; i < unit.children.size(); ++i) {
                ItemSlot slot = (ItemSlot) unit.children.elementAt(i);
                String part = slot.getLabel(unit.slotIndex) + slot.getValueText() + (slot.isFlagged() ? CipherWorker.decrypt("") : "");
                description = description + Unit2.joinWithPrefix(part, String.valueOf(slot.getKind(unit.phase == 1)));
            }

            for (int i = 0; i < wanted.length; ++i) {
                if (description.contains(wanted[i])) {
                    if (variantIndex >= 5) {
                        GameCanvas.showDialog(templateName + CipherWorker.decrypt("") + wanted[i]);
                        return true;
                    }

                    return unit.tier == variantIndex;
                }
            }

            if (!busy) {
                searchDone = false;
                PacketSender.getInstance().sendShortType28(unit.xPos);
                for (int i = 0; i < 881 && !searchDone; ++i) {
                    NetUtil.sleep(5L);
                }
            }
        } catch (Exception e) {
            System.out.println(CipherWorker.decrypt("") + e);
        }

        return false;
    }

    // Sends the board's rows (the first two counts) and waits for the answer's dialog
    private void sendConfirm() {
        Vector rows = ItemGridScreen2.instance.footerItems;
        byte[][] grid = new byte[rows.size()][6];
        grid[0][5] = ((ParsedRecord) rows.elementAt(0)).count;
        if (rows.size() > 1) {
            grid[1][5] = ((ParsedRecord) rows.elementAt(1)).count;
        }

        GameCanvas.overlay = null;
        PacketSender.getInstance().sendGrid((short) rows.size(), ItemGridScreen2.gridWidth, grid);
        for (int i = 0; i < 240 && HudRenderer.messagesShown && GameCanvas.overlay == null; ++i) {
            NetUtil.sleep(35L);
        }

        GameCanvas.screen = GameCanvas.playScreen;
        NetUtil.sleep(175L);
    }

    // Sends the board's two rows, waits for the player's progress to move, then refreshes the board
    private void sendPair() {
        Vector rows = ItemGridScreen2.instance.footerItems;
        byte[][] grid = new byte[rows.size()][6];
        grid[0][5] = ((ParsedRecord) rows.elementAt(0)).count;
        grid[1][5] = ((ParsedRecord) rows.elementAt(1)).count;
        GameCanvas.overlay = null;
        int progress = GameCanvas.playScreen.player.getProgress();
        PacketSender.getInstance().sendGrid((short) rows.size(), ItemGridScreen2.gridWidth, grid);
        for (int i = 0; i < 240 && HudRenderer.messagesShown && progress == GameCanvas.playScreen.player.getProgress(); ++i) {
            NetUtil.sleep(35L);
        }

        ((ItemGridScreen2) ItemGridScreen2.instance).gridScreen.refreshAction.execute();
    }

    private void sendSingle() {
        Vector rows = ItemGridScreen2.instance.footerItems;
        byte[][] grid = new byte[rows.size()][6];
        grid[0][5] = ((ParsedRecord) rows.elementAt(0)).count;
        GameCanvas.overlay = null;
        PacketSender.getInstance().sendGrid((short) rows.size(), ItemGridScreen2.gridWidth, grid);
        for (int i = 0; i < 240 && HudRenderer.messagesShown && GameCanvas.overlay == null; ++i) {
            NetUtil.sleep(35L);
        }

        GameCanvas.overlay = null;
        ((ItemGridScreen2) ItemGridScreen2.instance).gridScreen.refreshAction.execute();
    }

    // Whether the stock holds enough of the board's two rows; keeps their names, counts and codes for restock
    private boolean checkSlots() {
        ParsedRecord first = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(0);
        ParsedRecord second = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(1);
        this.counts[0] = first.count;
        this.counts[1] = second.count;
        this.names[0] = first.label;
        this.names[1] = second.label;
        int firstId = this.lookupId(this.names[0]);
        int secondId = this.lookupId(this.names[1]);
        this.codes[0] = this.lookupCode(this.names[0]);
        this.codes[1] = this.lookupCode(this.names[1]);
        boolean firstHeld = this.hasEnough(first, firstId);
        boolean secondHeld = this.hasEnough(second, secondId);
        return firstHeld && secondHeld;
    }

    private void restock() {
        try {
            this.buySecond();
            NetUtil.sleep(175L);
            this.useFirst();
            NetUtil.sleep(175L);
            this.sendCodes();
            NetUtil.sleep(175L);
        } catch (Exception e) {
        }
    }

    // Opens the shop list and buys the second row's item (five times its count)
    public void buySecond() {
        String target = this.names[1] + Strings.get("");
        PacketSender.getInstance().sendSoundId(6);
        NetUtil.sleep(500L);
        for (int i = 0; i < GameCanvas.playScreen.slots.size(); ++i) {
            if (((Palette) GameCanvas.playScreen.slots.elementAt(i)).label.equals(target)) {
                this.buySlot(i);
                return;
            }
        }
    }

    public void buySlot(int slotIndex) {
        int quantity = 0;
        ClientWrapper syncAction = new ClientWrapper(ItemGridScreen2.instance);
        Palette paletteItem = (Palette) GameCanvas.playScreen.slots.elementAt(slotIndex);
        Palette itemData = GameAssets.findItem(paletteItem.power);
        ItemRecord item = ItemRecord.findById(paletteItem.power);
        if (item != null) {
            quantity = item.quantity;
        }

        BatchRunnerThread batchRunner = new BatchRunnerThread(syncAction, itemData, paletteItem, quantity);
        new BuyItemAction(batchRunner, paletteItem, quantity, this.counts[1] * 5, itemData).execute();
        new ClearAction(ItemGridScreen2.instance).execute();
    }

    // Uses the first row's item (five times its count)
    public void useFirst() {
        for (int i = 0; i < GameAssets.itemList.size(); ++i) {
            Palette itemData = (Palette) GameAssets.itemList.elementAt(i);
            if (itemData.label.contains(this.names[0] + Strings.get(""))) {
                int total = this.counts[0] * 5;
                for (int sent = 0; sent < total; ) {
                    try {
                        PacketSender.getInstance().sendByteFlush(itemData.power);
                        NetUtil.sleep(45L);
                        ++sent;
                    } catch (Exception e) {
                        System.out.println(e);
                        return;
                    }
                }
                return;
            }
        }
    }

    public int lookupId(String name) {
        String[] markers = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
        int[] ids = new int[]{};
        for (int i = 0; i < markers.length; ++i) {
            if (name.contains(markers[i])) {
                return ids[i];
            }
        }

        return -1;
    }

    public int lookupCode(String name) {
        String[] markers = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        int[] values = new int[]{};
        for (int i = 0; i < markers.length; ++i) {
            if (name.contains(markers[i])) {
                return values[i];
            }
        }

        return -1;
    }

    public void sendCodes() {
        PacketSender.getInstance().sendSoundId(-11);
        PacketSender.getInstance().sendShortByteByte(-11, (byte) 0, 1);
        PacketSender.getInstance().sendShortByteByte(-11, (byte) 1, this.codes[0]);
        NetUtil.sleep(75L);
        PacketSender.getInstance().sendSoundId(-12);
        PacketSender.getInstance().sendShortByteByte(-12, (byte) 0, 0);
        PacketSender.getInstance().sendShortByteByte(-12, (byte) 1, this.codes[1]);
    }

    public boolean hasEnough(ParsedRecord row, int id) {
        byte needed = row.count;
        for (int i = 0; i < ItemGridScreen2.instance.columnItems.size(); ++i) {
            ItemRecord record = (ItemRecord) ItemGridScreen2.instance.columnItems.elementAt(i);
            if (record.id == id && record.quantity >= needed) {
                return true;
            }
        }

        return false;
    }

    public static void initStatics() {
        rotation = 0;
        firstLabel = 0;
        secondLabel = 5;
        labels = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), ""};
        scripts = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
        autoMode = true;
        wrapped = false;
        stage = 1;
        variantIndex = 5;
        variants = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
    }
}
