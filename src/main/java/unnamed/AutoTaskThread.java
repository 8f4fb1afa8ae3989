package unnamed;

import java.util.Vector;

public class AutoTaskThread extends Thread implements Command2 {
    private int mode;
    private static ResetStateAction pathWorker;
    private static UseSlotTask mapCursor;
    private static int stage;
    private static int levelIndex;
    private static int[] levelOffsets;
    private static int selectedSlot;
    private static int nameIndex;
    private static String[] names;
    private static boolean optionA;
    private static boolean optionB;
    private static int optionIndex;
    private static int[] speeds;
    private static int lastKey;
    private static int lastStamp;
    private static boolean loopFlag;
    private static boolean verbose;
    private static int classSlot;
    private static int weaponSlot;
    private static boolean modeFlag;
    private static Thread loop;
    static { Bootstrap.init(13); cinitclone(); }

    AutoTaskThread(int newMode) { this.mode = newMode; }

    public void buildMenu(){
        String[] speedStrings = new String[12];
        int speed = 30;
        for( int i = 0 ; i < speedStrings.length ; i++ ) {
            speedStrings[i] = String.valueOf(speed);
            speed = speed + 5;
        }
        String[] modes = {
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt("") };
        String[] classes = {
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt("") };
        Vector<MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread(0)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString("") + speedStrings[levelIndex], new AutoTaskThread(1)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString("") + names[nameIndex], new AutoTaskThread(1998)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString("") + (modeFlag ? CipherTableWorker.decryptString(""):CipherTableWorker.decryptString("")), new AutoTaskThread(1990)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString("") + optionA, new AutoTaskThread(1997)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString("") + optionB, new AutoTaskThread(1996)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString("") + classes[classSlot], new AutoTaskThread(1992)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString("") + classes[weaponSlot], new AutoTaskThread(1991)));
        if(Features.flags[21]){
            items.addElement(new MenuItem(CipherTableWorker.decryptString("") + modes[optionIndex], new AutoTaskThread(1995)));
        }
        GameCanvas.musicPlayer.showMenu(items, 3);
    }

    public void buildSetupMenu(){
        Vector<MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(2) ) );
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(3) ) );
        GameCanvas.musicPlayer.showMenu(items, 3);
    }

    public void buildLevelMenu(){
        Vector<MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(4) ) );
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(5) ) );
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(6) ) );
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(7) ) );
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(8) ) );
        items.addElement(new MenuItem( CipherTableWorker.decryptString(""), new AutoTaskThread(9) ) );
        GameCanvas.musicPlayer.showMenu(items, 3);
    }

    @Override
    public final  void execute() {
        switch(mode) {
            default:
                return;
            case 0:
                buildSetupMenu();
                return;
            case 1:
                levelIndex++;
                if (levelIndex > 11) levelIndex = 0;
                buildMenu();
                GameCanvas.musicPlayer.musicTrack = 1;
                return;
            case 2:
            case 3:
                selectedSlot = mode - 2;
                buildLevelMenu();
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (GameCanvas.gameScreen.matchState.getProgress() > 90) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    return;
                }
                stage = mode - 4;
                GameOverlay.messageMode = true;
                GameOverlay.line1Text = CipherTableWorker.decryptString("");
                loop = GameUtil.startOnce(loop, this);
                return;
            case 9:
                if (GameCanvas.gameScreen.matchState.getProgress() > 90) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    return;
                }
                GameOverlay.messageMode = true;
                GameOverlay.line1Text = CipherTableWorker.decryptString("");
                loop = GameUtil.startOnce(loop, this);
                return;
            case 1990:
                modeFlag = !modeFlag;
                buildMenu();
                return;
            case 1991:
                weaponSlot++;
                if (weaponSlot > 5) weaponSlot = 0;
                buildMenu();
                return;
            case 1992:
                classSlot++;
                if (classSlot > 5) classSlot = 0;
                buildMenu();
                return;

            case 1993:
                verbose = !verbose;
                buildMenu();
                return;
            case 1994:
                loopFlag = !loopFlag;
                buildMenu();
                return;
            case 1995:
                optionIndex++;
                if (optionIndex > 2) optionIndex = 0;
                buildMenu();
                return;
            case 1996:
                optionB = !optionB;
                buildMenu();
                return;
            case 1997:
                optionA = !optionA;
                buildMenu();
                GameCanvas.musicPlayer.musicTrack = 3;
                return;
            case 1998:
                nameIndex++;
                if (nameIndex >= names.length) nameIndex = 0;
                buildMenu();
                GameCanvas.musicPlayer.musicTrack = 2;
                return;
            case 1999:
                buildMenu();
                return;
        }
    }

    @Override
    public final void run() {
        if (this.mode < 9) {
            if (optionIndex == 0) {
                runFullSequence();
                updateStatus(0);
            } else {
                waitForChange();
                updateStatus(1);
            }
        } else runAutoLoop();
    }

    private void updateStatus(int kind) {
        int count = GameState.units.size();
        GameTower tower = GameResources.findLevel(((Unit) GameState.units.elementAt(count - 1)).levelId);
        GameOverlay.line1Text = (kind == 0)
                ? tower.label + CipherTableWorker.decryptString("")
                : tower.label + CipherTableWorker.decryptString("") + expectedText() + CipherTableWorker.decryptString("");
    }

    private void runAutoLoop() {
        stage = 0;
        nameIndex = 0;
        while (GameOverlay.messageMode && stage < 5) {
            System.out.println(CipherTableWorker.decryptString("") + stage);
            if (optionIndex == 0) {
                runFullSequence();
                GameUtil.sleep(200L);
                stage++;
                if (loopFlag) nameIndex++;
                continue;
            }
            lastStamp = GameCanvas.gameScreen.matchState.getProgress();
            waitForChange();
            GameUtil.sleep(200L);
            stage++;
            if (loopFlag) nameIndex++;
        }
        stage = 0;
        nameIndex = 0;
    }

    private void waitForChange() {
        lastStamp = GameCanvas.gameScreen.matchState.getProgress();
        while (GameOverlay.messageMode && !containsExpected()) {
            runFullSequence();
            try { Thread.sleep(200L); } catch (Exception e) {}
            if (optionIndex == 0) break;
            if (containsExpected()) break;
        }
    }

    private String expectedText(){
        String txt = Messages.t("");
        if (optionIndex == 1) txt = Messages.t("");
        if (optionIndex == 2) txt = Messages.t("");
        return txt;
    }

    private boolean containsExpected(){
        if (GameCanvas.gameScreen.matchState.getProgress() == lastStamp) {
            return false;
        }
        boolean changed = false;
        int count = GameState.units.size();
        Unit unit = (Unit)GameState.units.elementAt(count - 1);
        String summary = KeyScheduleThread.decrypt("");
        byte stat = 0;
        for (; stat < unit.modifiers.size(); stat++) {
            Stat item = (Stat) unit.modifiers.elementAt(stat);
            String info = String.valueOf(item.getLabel(unit.labelIndex)) + item.getValueText() + (item.isToggle() ? KeyScheduleThread.decrypt(""):"");
            summary = summary + Unit.formatParts(info, String.valueOf(item.getKind(unit.rank==1)));
        }
        if(summary.contains(expectedText())) changed = true;
        else if (verbose) PacketSender.getInstance().sendShortCommand61(unit.rowIndex);
        System.out.println(summary);
        return changed;
    }

    private void runFullSequence(){
        int flag = 0;
        for (int i = 0 ; i < 5 ; i++) {
            if (MapData.levelId != 73 && MapData.levelId != 103) {
                saveKeyAndPress();
                // wait until the map changes or the timeout passes
                short map = MapData.levelId;
                for (int in = 0 ; in < 210 ; in++) {
                    if (map != MapData.levelId) break;
                    GameUtil.sleep(35L);
                }
                GameUtil.sleep(200L);
            }
            performAttack(0, false);
            if (flag == 0) {
                performAttack(1, false);
                performAttack(2, true);
                flag = 1;
            }
            performItemAction();
            if (MapData.levelId != 0 && MapData.levelId != 301 && MapData.levelId != 1701 && MapData.levelId != 70) pressSkipKey();
            short m = MapData.levelId;
            for (int t = 0 ; t < 210 ; t++) {
                if (m != MapData.levelId) break;
                GameUtil.sleep(35L);
            }
            GameUtil.sleep(200L);
            tapSlotRepeat();
            tapSlotOne();
        }
        tapSlotTwo();
    }

    private void saveKeyAndPress() {
        lastKey = MapData.levelId;
        PacketSender.getInstance().sendMapUpdate(73, 6, 5);
    }

    private void pressSkipKey() {
        int[] key = {31, 50};
        if(GameCanvas.gameScreen.cursor.tabMode == 1){
            key[0] = 34;
            key[1] = 46;
        }
        if (lastKey != -1) PacketSender.getInstance().sendMapUpdate(1701, key[0], key[1]);
    }

    private void tapSlotRepeat() {
        try {
            for( int i = 0 ; i < 5 ; ++i ) {
                tapSlot(0);
                GameUtil.sleep(35L);
            }
        } catch (Exception e) {
            System.out.println(KeyScheduleThread.decrypt("") + e);
        }
    }

    private void tapSlotOne() {
        try {
            for( int i = 0 ; i < 1 ; ++i ) {
                tapSlot(1);
                GameUtil.sleep(35L);
            }
        } catch (Exception e) {
            System.out.println(Messages.t("") + e);
        }
    }

    private void tapSlotTwo() {
        try {
            for( int i = 0 ; i < 1 ; ++i ) {
                tapSlot(2);
                GameUtil.sleep(35L);
            }
        } catch (Exception e) {
            System.out.println(KeyScheduleThread.decrypt("") + e);
        }
    }

    public void performAttack(int index, boolean fast) {
        try {
            if (optionB == false) return;
            GameCanvas.gameScreen.itemList.removeAllElements();
            PacketSender.getInstance().sendByteCommand23(6);

            while ((GameCanvas.currentScreen != InventoryScreen.getInstance()) && (GameOverlay.messageMode)) {
                GameUtil.sleep(35L);
            }
            int[] slots = {21,27,38};
            int idx = 0;
            int times = fast ? 1 : 5;
            InventoryScreen screen = InventoryScreen.instance;
            PlaceItemTask setup = new PlaceItemTask(screen);
            Slot slot = (Slot) GameCanvas.gameScreen.itemList.elementAt(slots[index]);
            Slot levelSprite = GameResources.findItemByKey(slot.itemKey);
            ItemStack levelRecord = ItemStack.findById(slot.itemKey);
            if (levelRecord != null) idx = levelRecord.slotPos;
            ActionPlanner passRef = new ActionPlanner(setup, levelSprite, slot, idx);
            new AddItemAction2(passRef, (Animation) slot, idx, speeds[levelIndex] * times, (Animation) levelSprite).execute();
            GameUtil.sleep(35L);
            GameCanvas.musicPlayer.replyReceived = false;
            pathWorker.execute();
            GameUtil.sleep(35L);
            GameCanvas.currentScreen = GameCanvas.gameScreen;
        } catch (Exception e) {
            System.out.println(KeyScheduleThread.decrypt("") + e);
        }
    }

    private void performItemAction() {
        try {
            if (optionA == false) return;
            GameCanvas.gameScreen.itemList.removeAllElements();
            PacketSender.getInstance().sendByteCommand23(2);
            PacketSender.getInstance().sendShortByteIntCommand(2, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(2, (byte) 1, selectedSlot);
            while ((GameCanvas.currentScreen != InventoryScreen.getInstance()) && (GameOverlay.messageMode)) {
                GameUtil.sleep(35L);
            }
            int count = GameCanvas.gameScreen.itemList.size();
            Object target = null;
            Unit unit = (Unit) GameCanvas.gameScreen.itemList.elementAt(levelIndex + levelOffsets[stage]);
            GameTower upgrade = GameResources.findLevel(unit.levelId);
            ConfirmBuyAction toggle = new ConfirmBuyAction(mapCursor, upgrade, unit);
            for (int i = 0; i < 25 && GameOverlay.messageMode; ++i) toggle.execute();
            GameUtil.sleep(35L);
            GameCanvas.musicPlayer.replyReceived = false;
            pathWorker.execute();
            GameUtil.sleep(35L);
            GameCanvas.currentScreen = GameCanvas.gameScreen;
        } catch (Exception e) {
            System.out.println(CipherTableWorker.decryptString("") + e);
        }
    }

    private void tapSlot(int cmd) {
        int cmdId = -8;
        int modeValue = modeFlag ? 2 : 0;
        GameCanvas.musicPlayer.replyReceived = false;
        PacketSender.getInstance().sendByteCommand23(cmdId);
        PacketSender.getInstance().sendShortByteIntCommand(cmdId, (byte) 0, 2);
        PacketSender.getInstance().sendShortByteIntCommand(cmdId, (byte) 7, levelIndex);
        PacketSender.getInstance().sendShortByteIntCommand(cmdId, (byte) 8, selectedSlot);
        PacketSender.getInstance().sendShortByteIntCommand(cmdId, (byte) 9, cmd);
        PacketSender.getInstance().sendShortByteIntCommand(cmdId, (byte) 10, modeValue);
        for (int r = 0; r < 210 && GameOverlay.messageMode; ++r) {
            if (GameCanvas.musicPlayer.replyReceived) break;
            GameUtil.sleep(35L);
        }
        GameCanvas.overlay = null;
        GameUtil.sleep(75L);
        equipSlot(cmd);
        for (int r = 0; r < 210 && GameOverlay.messageMode && GameCanvas.overlay == null; ++r) {
            GameUtil.sleep(35L);
        }
    }

    private void equipSlot(int cmd) {
        try {
            int[] slots = {137, 143, 154};
            if (cmd < 0 || cmd >= slots.length) return;
            short slotKey = (short) slots[cmd];
            if (InventoryScreen.instance.pool.isEmpty()) return;
            Unit[] slotsArr = InventoryScreen.getSlots(InventoryScreen.instance);
            if (slotsArr == null || slotsArr.length < 5) return;
            // the unit of the chosen variant goes into the middle slot
            for (int j = 0; j < InventoryScreen.instance.pool.size(); j++) {
                Unit unit = (Unit) InventoryScreen.instance.pool.elementAt(j);
                if (unit.variantIndex == nameIndex) {
                    slotsArr[2] = unit;
                    InventoryScreen.instance.pool.removeElement(unit);
                    break;
                }
            }
            for (int j = 0; j < 5; j++) {
                Unit unit = (Unit) InventoryScreen.instance.pool.elementAt(0);
                if (slotsArr[j] == null) {
                    slotsArr[j] = unit;
                    InventoryScreen.instance.pool.removeElement(unit);
                }
            }
            if (InventoryScreen.instance.fileItems.isEmpty()) return;
            ItemStack save = (ItemStack) InventoryScreen.instance.fileItems.elementAt(0);
            ItemStack create = new ItemStack(slotKey);
            ItemStack.copyInto(save, create);
            create.slotPos = InventoryScreen.cursorSlot;
            InventoryScreen.instance.entries.addElement(create);
            Vector<Object> arr = new Vector<Object>();
            if (slotsArr.length <= 2 || slotsArr[2] == null) return;
            arr.addElement(slotsArr[2]);
            for (int k = 0; k < 5; k++) {
                if (k != 2 && slotsArr[k] != null) arr.addElement(slotsArr[k]);
            }
            int pos = 0;
            if (cmd == 2) pos = 5;
            else if (cmd == 0) pos = 5 - classSlot;
            else if (cmd == 1) pos = 5 - weaponSlot;
            byte[] bb = new byte[6];
            bb[pos] = InventoryScreen.cursorSlot;
            PacketSender.getInstance().sendVectorAndBytes(arr, bb);
            InventoryScreen.instance.panel.refresher.execute();
        } catch (Exception e) {
            System.out.println(KeyScheduleThread.decrypt("") + e.getMessage());
            e.printStackTrace();
        }
    }
    public static void cinitclone(){
        pathWorker = new ResetStateAction(InventoryScreen.instance);
        mapCursor = new UseSlotTask(InventoryScreen.instance, 1);
        stage = 0;
        levelIndex = 0;
        levelOffsets = new int[]{0,12,24,36,48};
        selectedSlot = 0;
        nameIndex = 0;
        names = new String[]{
                Messages.t(""),
                Messages.t(""),
                Messages.t(""),
                Messages.t(""),
                Messages.t("") };
        optionA = true;
        optionB = true;
        optionIndex = 0;
        speeds = new int[]{};
        lastKey = -1;
        lastStamp = GameCanvas.gameScreen.matchState.getProgress();
        loopFlag = true;
        verbose = true;
        classSlot = 5;
        weaponSlot = 5;
        modeFlag = false;

    }
    public static void clears(){
        pathWorker = null;
        mapCursor = null;
        stage = 0;
        levelIndex = 0;
        levelOffsets = null;
        selectedSlot = 0;
        nameIndex = 0;
        names = null;
        optionA = false;
        optionB = false;
        optionIndex = 0;
        speeds = null;
        lastKey = 0;
        lastStamp = 0;
        loopFlag = false;
        verbose = false;
        classSlot = 0;
        weaponSlot = 0;
        modeFlag = false;

    }
}
