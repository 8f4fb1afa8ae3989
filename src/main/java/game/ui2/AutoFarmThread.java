package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class AutoFarmThread extends Thread implements Action {

    private static ClearAction ticker;
    private static PlaceItemAction4 router;
    private static int loopIndex;
    private static int pageIndex;
    private static int[] offsets;
    private static int stage;
    private static int labelIndex;
    private static String[] labels;
    private static boolean optionA;
    private static boolean optionB;
    private static int variant;
    private static int[] delays;
    private static int lastKey;
    private static int lastCounter;
    private static boolean repeat;
    private static boolean verbose;
    private static int subIndex;
    private static int altIndex;
    private static boolean altMode;
    private static Thread loop;
    private int mode;

    static {
        Loader.init(13);
        cinitclone();
    }

    AutoFarmThread(int mode) {
        this.mode = mode;
    }

    public void showMainMenu() {
        // Page labels run 30, 35, ..., 85
        String[] pageLabels = new String[12];
        int pageValue = 30;
        for (int index = 0; index < 12; index++) {
            pageLabels[index] = String.valueOf(pageValue);
            pageValue += 5;
        }
        String[] variantLabels = {TextCipher.decode(""), TextCipher.decode(""),
                TextCipher.decode("")};
        String[] countLabels = {TextCipher.decode(""),
                TextCipher.decode(""), TextCipher.decode(""),
                TextCipher.decode(""), TextCipher.decode(""),
                TextCipher.decode("")};
        Vector vector = new Vector<>();
        vector.addElement(new MenuItem(TextCipher.decode(""), new AutoFarmThread(0)));
        vector.addElement(new MenuItem(TextCipher.decode("") + pageLabels[pageIndex], new AutoFarmThread(1)));
        vector.addElement(new MenuItem(TextCipher.decode("")
                + labels[labelIndex], new AutoFarmThread(1998)));
        vector.addElement(new MenuItem(TextCipher.decode("") + (altMode
                ? TextCipher.decode("")
                : TextCipher.decode("")), new AutoFarmThread(1990)));
        vector.addElement(new MenuItem(TextCipher.decode("")
                + optionA, new AutoFarmThread(1997)));
        vector.addElement(new MenuItem(TextCipher.decode("") + optionB,
                new AutoFarmThread(1996)));
        vector.addElement(new MenuItem(TextCipher.decode("")
                + countLabels[subIndex], new AutoFarmThread(1992)));
        vector.addElement(new MenuItem(TextCipher.decode("") + countLabels[altIndex],
                new AutoFarmThread(1991)));
        if (GameSettings.flags[21]) {
            vector.addElement(new MenuItem(TextCipher.decode("")
                    + variantLabels[variant], new AutoFarmThread(1995)));
        }
        GameCanvas.board.setItems(vector, 3);
    }

    public void showFirstMenu() {
        Vector vector = new Vector<>();
        vector.addElement(new MenuItem(TextCipher.decode(""), new AutoFarmThread(2)));
        vector.addElement(new MenuItem(TextCipher.decode(""), new AutoFarmThread(3)));
        GameCanvas.board.setItems(vector, 3);
    }

    public void showSecondMenu() {
        Vector vector = new Vector<>();
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new AutoFarmThread(4)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new AutoFarmThread(5)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new AutoFarmThread(6)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new AutoFarmThread(7)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new AutoFarmThread(8)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new AutoFarmThread(9)));
        GameCanvas.board.setItems(vector, 3);
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                showFirstMenu();
                break;
            case 1:
                if (++pageIndex > 11) {
                    pageIndex = 0;
                }

                showMainMenu();
                GameCanvas.board.refreshMode = 1;
                break;
            case 2:
            case 3:
                stage = mode - 2;
                showSecondMenu();
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (GameCanvas.playScreen.player.getProgress() > 90) {
                    GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                    return;
                }

                loopIndex = mode - 4;
                AppState.active = true;
                AppState.statusText = CipherWorker.decrypt("");
                loop = NetUtil.startOnce(loop, this);
                break;
            case 9:
                if (GameCanvas.playScreen.player.getProgress() > 90) {
                    GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                    return;
                }

                AppState.active = true;
                AppState.statusText = CipherWorker.decrypt("");
                loop = NetUtil.startOnce(loop, this);
                break;
            case 1990:
                altMode = !altMode;
                showMainMenu();
                break;
            case 1991:
                if (++altIndex > 5) {
                    altIndex = 0;
                }

                showMainMenu();
                break;
            case 1992:
                if (++subIndex > 5) {
                    subIndex = 0;
                }

                showMainMenu();
                break;
            case 1993:
                verbose = !verbose;
                showMainMenu();
                break;
            case 1994:
                repeat = !repeat;
                showMainMenu();
                break;
            case 1995:
                if (++variant > 2) {
                    variant = 0;
                }

                showMainMenu();
                break;
            case 1996:
                optionB = !optionB;
                showMainMenu();
                break;
            case 1997:
                optionA = !optionA;
                showMainMenu();
                GameCanvas.board.refreshMode = 3;
                break;
            case 1998:
                if (++labelIndex >= labels.length) {
                    labelIndex = 0;
                }

                showMainMenu();
                GameCanvas.board.refreshMode = 2;
                break;
            case 1999:
                showMainMenu();
                break;
            default:
                break;
        }

    }

    @Override
    public final void run() {
        if (mode < 9) {
            if (variant == 0) {
                runCycle();
                updateStatus(0);
            } else {
                waitForChange();
                updateStatus(1);
            }
        } else {
            runLoop();
        }

    }

    private void updateStatus(int kind) {
        int size = Actor.actorList.size();
        ItemData2 template = GameAssets.findUnitTemplate(((Unit2) Actor.actorList.elementAt(size - 1)).templateId);
        AppState.statusText = kind == 0 ? template.label + CipherWorker.decrypt("") : template.label + CipherWorker.decrypt("") + this.expectedText() + CipherWorker.decrypt("");
    }

    private void runLoop() {
        loopIndex = 0;

        for (labelIndex = 0; AppState.active && loopIndex < 5; ++loopIndex) {
            System.out.println(Strings.text("") + loopIndex);
            if (variant == 0) {
                this.runCycle();
                NetUtil.sleep(200L);
                if (repeat) {
                    ++labelIndex;
                }
            } else {
                lastCounter = GameCanvas.playScreen.player.getProgress();
                this.waitForChange();
                NetUtil.sleep(200L);
                if (repeat) {
                    ++labelIndex;
                }
            }
        }

        loopIndex = 0;
        labelIndex = 0;
    }

    private void waitForChange() {
        lastCounter = GameCanvas.playScreen.player.getProgress();

        while (AppState.active) {
            if (this.checkScreen()) {
                return;
            }

            this.runCycle();

            try {
                Thread.sleep(200L);
            } catch (Exception e) {
            }

            if (variant == 0) {
                return;
            }

            if (this.checkScreen()) {
                return;
            }
        }

    }

    private String expectedText() {
        String text = Strings.text("");
        if (variant == 1) {
            text = Strings.text("");
        }

        if (variant == 2) {
            text = Strings.text("");
        }

        return text;
    }

    private boolean checkScreen() {
        if (GameCanvas.playScreen.player.getProgress() == lastCounter) {
            return false;
        } else {
            boolean found = false;
            int size = Actor.actorList.size();
            Unit2 unit = (Unit2) Actor.actorList.elementAt(size - 1);
            String summary = CipherWorker.decrypt("");

            for (byte index = 0; index < unit.children.size(); index++) {
                ItemSlot slot = (ItemSlot) unit.children.elementAt(index);
                String part = String.valueOf(slot.getLabel(unit.slotIndex)) + slot.getValueText() + (slot.isFlagged() ? CipherWorker.decrypt("") : "");
                summary = String.valueOf(summary) + Unit2.joinWithPrefix(part, String.valueOf(slot.getKind(unit.phase == 1)));
            }

            if (summary.contains(this.expectedText())) {
                found = true;
            } else if (verbose) {
                PacketSender.getInstance().sendShort61(unit.xPos);
            }

            System.out.println(summary);
            return found;
        }
    }

    private void runCycle() {
        boolean firstDone = false;

        for (int round = 0; round < 5; ++round) {
            if (MapLoader.mapId != 73 && MapLoader.mapId != 103) {
                this.saveKey();
                short startMap = MapLoader.mapId;

                for (int wait = 0; wait < 210 && startMap == MapLoader.mapId; ++wait) {
                    NetUtil.sleep(35L);
                }

                NetUtil.sleep(200L);
            }

            this.useSlot(0, false);
            if (!firstDone) {
                this.useSlot(1, false);
                this.useSlot(2, true);
                firstDone = true;
            }

            this.runItemA();
            if (MapLoader.mapId != 0 && MapLoader.mapId != 301 && MapLoader.mapId != 1701 && MapLoader.mapId != 70) {
                this.pressKeys();
            }

            short currentMap = MapLoader.mapId;

            for (int wait = 0; wait < 210 && currentMap == MapLoader.mapId; ++wait) {
                NetUtil.sleep(35L);
            }

            NetUtil.sleep(200L);
            this.performFirst();
            this.performSecond();
        }

        this.performThird();
    }

    private void saveKey() {
        lastKey = MapLoader.mapId;
        PacketSender.getInstance().sendShortsTriple(73, 6, 5);
    }

    private void pressKeys() {
        int[] keys = new int[]{31, 50};
        if (GameCanvas.playScreen.player.layoutKind == 1) {
            keys[0] = 34;
            keys[1] = 46;
        }

        if (lastKey != -1) {
            PacketSender.getInstance().sendShortsTriple(1701, 31, 50);
        }

    }

    private void performFirst() {
        try {
            for (int count = 0; count < 5; ++count) {
                this.castSkill(0);
                NetUtil.sleep(35L);
            }
        } catch (Exception e) {
            System.out.println(TextCipher.decode("") + e);
        }

    }

    private void performSecond() {
        try {
            for (int count = 0; count < 1; ++count) {
                this.castSkill(1);
                NetUtil.sleep(35L);
            }
        } catch (Exception e) {
            System.out.println(Strings.text("") + e);
        }

    }

    private void performThird() {
        try {
            for (int count = 0; count < 1; ++count) {
                this.castSkill(2);
                NetUtil.sleep(35L);
            }
        } catch (Exception e) {
            System.out.println(CipherWorker.decrypt("") + e);
        }

    }

    public void useSlot(int slot, boolean single) {
        try {
            if (!optionB) {
                return;
            }

            GameCanvas.playScreen.slotList.removeAllElements();
            PacketSender.getInstance().sendSoundId(6);

            while (GameCanvas.screen != ItemGridScreen2.getInstance() && AppState.active) {
                NetUtil.sleep(35L);
            }

            int[] slotPositions = new int[]{21, 27, 38};
            int count = 0;
            int multiplier = single ? 1 : 5;
            ItemGridScreen2 gridScreen = ItemGridScreen2.instance;
            ClientWrapper wrapper = new ClientWrapper(gridScreen);
            Palette palette = (Palette) GameCanvas.playScreen.slotList.elementAt(slotPositions[slot]);
            Palette skill = GameAssets.findSkill(palette.power);
            ItemRecord record = ItemRecord.findById(palette.power);
            if (record != null) {
                count = record.count;
            }

            BatchRunnerThread runner = new BatchRunnerThread(wrapper, skill, palette, count);
            (new BuyItemAction(runner, palette, count, delays[pageIndex] * multiplier, skill)).execute();
            NetUtil.sleep(35L);
            GameCanvas.board.busy = false;
            ticker.execute();
            NetUtil.sleep(35L);
            GameCanvas.screen = GameCanvas.playScreen;
        } catch (Exception e) {
            System.out.println(CipherWorker.decrypt("") + e);
        }

    }

    private void runItemA() {
        try {
            if (!optionA) {
                return;
            }

            GameCanvas.playScreen.slotList.removeAllElements();
            PacketSender.getInstance().sendSoundId(2);
            PacketSender.getInstance().sendShortByteByte(2, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteByte(2, (byte) 1, stage);

            while (GameCanvas.screen != ItemGridScreen2.getInstance() && AppState.active) {
                NetUtil.sleep(35L);
            }

            GameCanvas.playScreen.slotList.size();
            Unit2 unit = (Unit2) GameCanvas.playScreen.slotList.elementAt(pageIndex + offsets[loopIndex]);
            ItemData2 template = GameAssets.findUnitTemplate(unit.templateId);
            AwardItemAction purchase = new AwardItemAction(router, template, unit);

            for (int attempt = 0; attempt < 25 && AppState.active; ++attempt) {
                purchase.execute();
            }

            NetUtil.sleep(35L);
            GameCanvas.board.busy = false;
            ticker.execute();
            NetUtil.sleep(35L);
            GameCanvas.screen = GameCanvas.playScreen;
        } catch (Exception e) {
            System.out.println(Strings.text("") + e);
        }

    }

    private void castSkill(int kind) {
        int flag = altMode ? 2 : 0;
        GameCanvas.board.busy = false;
        PacketSender.getInstance().sendSoundId(-8);
        PacketSender.getInstance().sendShortByteByte(-8, (byte) 0, 2);
        PacketSender.getInstance().sendShortByteByte(-8, (byte) 7, pageIndex);
        PacketSender.getInstance().sendShortByteByte(-8, (byte) 8, stage);
        PacketSender.getInstance().sendShortByteByte(-8, (byte) 9, kind);
        PacketSender.getInstance().sendShortByteByte(-8, (byte) 10, flag);

        for (int wait = 0; wait < 210 && AppState.active && !GameCanvas.board.busy; ++wait) {
            NetUtil.sleep(35L);
        }

        GameCanvas.overlay = null;
        NetUtil.sleep(75L);
        this.collectLoot(kind);

        for (int wait = 0; wait < 210 && AppState.active && GameCanvas.overlay == null; ++wait) {
            NetUtil.sleep(35L);
        }

    }

    private void collectLoot(int kind) {
        try {
            int[] recordIds = new int[]{137, 143, 154};
            if (kind < 0 || kind >= recordIds.length) {
                return;
            }

            short recordId = (short) recordIds[kind];
            if (ItemGridScreen2.instance.itemPool.isEmpty()) {
                return;
            }

            Unit2[] entries = ItemGridScreen2.getEntries(ItemGridScreen2.instance);
            if (entries == null || entries.length < 5) {
                return;
            }

            for (int index = 0; index < ItemGridScreen2.instance.itemPool.size(); ++index) {
                Unit2 unit = (Unit2) ItemGridScreen2.instance.itemPool.elementAt(index);
                if (unit.tier == labelIndex) {
                    entries[2] = unit;
                    ItemGridScreen2.instance.itemPool.removeElement(unit);
                    break;
                }
            }

            for (int index = 0; index < 5; ++index) {
                Unit2 unit = (Unit2) ItemGridScreen2.instance.itemPool.elementAt(0);
                if (entries[index] == null) {
                    entries[index] = unit;
                    ItemGridScreen2.instance.itemPool.removeElement(unit);
                }
            }

            if (ItemGridScreen2.instance.columnItems.isEmpty()) {
                return;
            }

            ItemRecord source = (ItemRecord) ItemGridScreen2.instance.columnItems.elementAt(0);
            ItemRecord copy = new ItemRecord(recordId);
            ItemRecord.copyInto(source, copy);
            copy.count = ItemGridScreen2.focusRow2;
            ItemGridScreen2.instance.entries.addElement(copy);
            Vector units = new Vector();
            if (entries.length <= 2 || entries[2] == null) {
                return;
            }

            units.addElement(entries[2]);

            for (int index = 0; index < 5; ++index) {
                if (index != 2 && entries[index] != null) {
                    units.addElement(entries[index]);
                }
            }

            int position = 0;
            if (kind == 2) {
                position = 5;
            } else if (kind == 0) {
                position = 5 - subIndex;
            } else if (kind == 1) {
                position = 5 - altIndex;
            }

            byte[] payload = new byte[6];
            payload[position] = (byte) ItemGridScreen2.focusRow2;
            PacketSender.getInstance().sendVectorAndBytes(units, payload);
            ItemGridScreen2.instance.popup.runner.execute();
        } catch (Exception e) {
            System.out.println(TextCipher.decode("") + e.getMessage());
            e.printStackTrace();
        }

    }

    public static void cinitclone() {
        ticker = new ClearAction(ItemGridScreen2.instance);
        router = new PlaceItemAction4(ItemGridScreen2.instance, 1);
        loopIndex = 0;
        pageIndex = 0;
        offsets = new int[]{0, 12, 24, 36, 48};
        stage = 0;
        labelIndex = 0;
        labels = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        optionA = true;
        optionB = true;
        variant = 0;
        delays = new int[]{};
        lastKey = -1;
        lastCounter = GameCanvas.playScreen.player.getProgress();
        repeat = true;
        verbose = true;
        subIndex = 5;
        altIndex = 5;
        altMode = false;
    }

    public static void clears() {
        ticker = null;
        router = null;
        loopIndex = 0;
        pageIndex = 0;
        offsets = null;
        stage = 0;
        labelIndex = 0;
        labels = null;
        optionA = false;
        optionB = false;
        variant = 0;
        delays = null;
        lastKey = 0;
        lastCounter = 0;
        repeat = false;
        verbose = false;
        subIndex = 0;
        altIndex = 0;
        altMode = false;
    }
    public Action runner;
}
