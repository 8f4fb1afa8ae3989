package game.ui2;

import app.secure.ui.CipherWorker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class AutomationThread2 extends Thread implements Action {

    // Config / State
    /**
     * 判斷脚本是否正在运行中。
     */
    public static boolean running;

    public static int targetLevel;

    public static int levelIndex;

    public static boolean busy;

    public static int targetHealth;

    private int actionCode;

    /**
     * 獲取顯示用的標題類別。
     */
    private static String title;

    public static String subtitle;

    /**
     * 獲取或設置已完成的次數。
     */
    public static int sessionCount;

    /**
     * 獲取或設置時間閾值
     */
    public static int threshold;

    /**
     * 點掉復後重新登入
     * true開啟,false關閉
     */
    public static boolean optionOne;

    public static boolean optionTwo;

    public static boolean optionThree;

    public static boolean optionFour;

    public static boolean overrideActive;

    // Buffers
    public static short[] savedPosition;

    public static long startTime;
    private static String[] slotNames;
    private static boolean initialized;

    public static boolean notified;
    private static Thread loop;

    static {
        Loader.init(16);
        cinitclone();
    }

    // ================================ Helpers ================================

    public static String getTitle() {
        return title + (running ? Strings.decode("") : Strings.decode(""));
    }

    // ================================ Constructor ================================

    AutomationThread2(int actionCode) {
        this.actionCode = actionCode;
        if (!initialized) {
            loadSlotNames();
            initialized = true;
        }
    }

    // ================================ Menu Builders ================================

    public void showStartMenu() {
        Vector menu = new Vector();
        menu.addElement(new MenuItem(CipherWorker.decrypt(""), new AutomationThread2(1)));
        menu.addElement(new MenuItem(CipherWorker.decrypt(""), new AutomationThread2(2)));
        GameCanvas.board.setItems(menu, 2);
    }

    public void showOptionsMenu() {
        Vector menu = new Vector();
        menu.addElement(new MenuItem(LabelStrings.decode("") + getLabel(optionOne), new AutomationThread2(211)));
        menu.addElement(new MenuItem(LabelStrings.decode("") + getLabel(optionTwo), new AutomationThread2(212)));
        menu.addElement(new MenuItem(LabelStrings.decode("") + getLabel(optionFour), new AutomationThread2(214)));
        menu.addElement(new MenuItem(LabelStrings.decode(""), new AutomationThread2(300)));
        GameCanvas.board.setItems(menu, 2);
    }

    public void showSlotMenu() {
        Vector menu = new Vector();
        for (int i = 0; i < slotNames.length; i++) {
            if (slotNames[i] != null && slotNames[i].length() != 0) {
                String displayName = slotNames[i];
                if (displayName.length() > 15) {
                    displayName = displayName.substring(0, 15);
                }
                menu.addElement(new MenuItem(Strings.decode("") + displayName, new AutomationThread2(310 + i)));
            }
        }
        menu.addElement(new MenuItem(Strings.decode(""), new AutomationThread2(301)));
        GameCanvas.board.setItems(menu, 2);
    }

    public void showUnitMenu() {
        Vector menu = new Vector();
        if (Actor.actors.size() < 1) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        for (int i = 0; i < Actor.actors.size(); i++) {
            boolean exists = false;
            Unit2 u = (Unit2) Actor.actors.elementAt(i);
            ItemData2 template = GameAssets.findUnitTemplate(u.templateId);
            for (int j = 0; j < slotNames.length; j++) {
                if (template.name.equals(slotNames[j])) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                String name = template.name;
                if (name.length() > 15) {
                    name = name.substring(0, 15);
                }
                menu.addElement(new MenuItem(CipherWorker.decrypt("") + name, new AutomationThread2(320 + i)));
            }
        }
        GameCanvas.board.setItems(menu, 2);
    }

    private void saveSlotNames() {
        for (int i = 0; i < slotNames.length; i++) {
            RecordStoreHelper.writeString(LabelStrings.decode("") + i, slotNames[i]);
        }
    }

    private void loadSlotNames() {
        for (int i = 0; i < slotNames.length; i++) {
            slotNames[i] = RecordStoreHelper.readString(CipherWorker.decrypt("") + i) != null ? RecordStoreHelper.readString(CipherWorker.decrypt("") + i) : "";
        }
    }

    public String getLabel(boolean b) {
        String s = CipherWorker.decrypt("");
        if (b) {
            s = CipherWorker.decrypt("");
        }
        return s;
    }


    public static String formatPosition() {
        if (overrideActive) {
            return Strings.decode("") + (savedPosition[1] / 16) + Strings.decode("") + (savedPosition[2] / 16);
        }
        return Strings.decode("");
    }

    // ================================ Core Logic ================================

    @Override
    public final void execute() {
        if (actionCode >= 320) {
            // Put the chosen unit's name into the first empty slot
            Unit2 u = (Unit2) Actor.actors.elementAt(actionCode - 320);
            ItemData2 template = GameAssets.findUnitTemplate(u.templateId);
            for (int i = 0; i < slotNames.length; i++) {
                if (slotNames[i] == null || slotNames[i].length() == 0) {
                    slotNames[i] = template.name;
                    break;
                }
            }
            saveSlotNames();
            showUnitMenu();
            return;
        }

        switch (actionCode) {
            case 0:// 脚本启动界面
                if (!running) {
                    showStartMenu();
                } else {
                    title = CipherWorker.decrypt("");
                    subtitle = CipherWorker.decrypt("");
                    running = false;
                }
                break;

            case 1:// 脚本开始执行按钮
            case 2:
                title = actionCode == 1 ? CipherWorker.decrypt("") : CipherWorker.decrypt("");
                subtitle = actionCode == 1 ? CipherWorker.decrypt("") : CipherWorker.decrypt("");
                running = !running;
                if (running) {
                    GameCanvas.screen = GameCanvas.playScreen;
                    (loop = new Thread(this)).start();
                }
                break;

            case 210:
                showOptionsMenu();
                break;

            case 211:
                optionOne = !optionOne;
                showOptionsMenu();
                break;

            case 212:
                optionTwo = !optionTwo;
                showOptionsMenu();
                break;

            case 213:
                optionThree = !optionThree;
                showOptionsMenu();
                break;

            case 214:
                optionFour = !optionFour;
                showOptionsMenu();
                break;

            case 215:
                overrideActive = !overrideActive;
                if (overrideActive) {
                    savedPosition[0] = MapLoader.mapId;
                    savedPosition[1] = (short) ((GameCanvas.playScreen.player)).x;
                    savedPosition[2] = (short) ((GameCanvas.playScreen.player)).y;
                } else {
                    savedPosition[0] = -1;
                }
                MenuScreen2.open();
                break;

            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 319:
                // Clear the slot, then fall through to show the slot menu again
                slotNames[actionCode - 310] = "";
                saveSlotNames();
            case 300:
                showSlotMenu();
                break;

            case 301:
                showUnitMenu();
                break;
        }
    }

    @Override
    public final void run() {
        updateTargetHealth();
        startTime = System.currentTimeMillis();
        notified = false;

        new Thread(new AutoUseThread()).start();
        new Thread(new ScriptWorker()).start();
        new Thread(new SupportWorker()).start();
        new Thread(new AutoHuntThread()).start();
        GameCanvas.config.setState(1);
        while (running && loop == Thread.currentThread()) {
            try {

                NetUtil.sleep(500L);

                if (GameCanvas.playScreen.player.state == 3 && !busy && isAtHome() && optionOne) {
                    NetUtil.sleep(1000L);
                    reconnect();
                    continue;
                }
                if (HudRenderer.getRemainingTime() <= threshold) {
                    dropFirstMatch();
                    int wait = 0;
                    while (wait < 7) {
                        if (isPaused()) break;
                        NetUtil.sleep(1000L);
                        wait++;
                    }

                    if (isPaused()) {
                        PacketSender.getInstance().sendByteOnly(2);
                        NetUtil.sleep(300L);
                        updateTargetHealth();
                        useStackItems();
                        NetUtil.sleep(300L);
                        useGroupItems();
                        NetUtil.sleep(300L);
                        PacketSender.getInstance().sendShortsTriple(23, 4, 4);
                        NetUtil.sleep(25L);
                    }
                    continue;
                }
                if (!notified) {
                    useSlotItems();
                    notified = true;
                }
                useHealingItem();
                refreshHud();
            } catch (Exception e) {
                System.out.println(e);
                e.printStackTrace();
            }
        }
        GameCanvas.config.setState(3);
    }

    public boolean isNear(int i, int j, int currentX, int currentY) {
        if (Math.abs(i - currentX) <= 32 && Math.abs(j - currentY) <= 32) {
            return true;
        }
        return false;
    }

    public void useStackItems() {
        if (!optionThree) return;

        for (int i = 0; i < PathFollower.inventory.size(); i++) {
            ItemRecord item = (ItemRecord) PathFollower.inventory.elementAt(i);
            final Palette s = GameAssets.findItem(item.itemId);

            if (!s.name.contains(Strings.decode("")) &&
                    !s.name.contains(Strings.decode("")) && !s.name.contains(Strings.decode("")) &&
                    !s.name.contains(Strings.decode(""))) {
                PacketSender.getInstance().sendShortIntByte(item.itemId, 0, (byte) 0);
                NetUtil.sleep(75L);
            }
        }
    }

    public void useGroupItems() {
        if (!optionTwo) return;

        for (int i = 0; i < ItemMenu2.getInstance().items.size(); i++) {
            if (((DialogOption) ItemMenu2.getInstance().items.elementAt(i)).value != 0) {
                PacketSender.getInstance().sendReverseBytes(i, 3);
            }
        }
    }

    public void useHealingItem() {
        if (!optionFour) return;

        boolean a = GameCanvas.playScreen.player.getCurrentTask().equals("");

        if (!a) return;

        ItemRecord item = findTargetEntry();

        if (a) {
            if (item != null && item.count >= 1) {
                PacketSender.getInstance().sendUseSkill(item.slot);
                NetUtil.sleep(500L);
            } else {
                PacketSender.getInstance().sendCommand(0);
                NetUtil.sleep(500L);
            }
        }
    }

    public ItemRecord findTargetEntry() {
        ItemRecord result = null;
        for (int i = 0; i < PathFollower.equippedItems.size(); i++) {
            ItemRecord entry = (ItemRecord) PathFollower.equippedItems.elementAt(i);
            final Palette caps = GameAssets.findSkill(entry.itemId);
            if (caps != null && caps.tagText.contains(LabelStrings.decode(""))) {
                result = entry;
                return entry;
            }
        }
        return result;
    }

    public boolean isLoggedIn() {
        boolean result = false;
        if (((GameCanvas.playScreen.player)) != null) {
            result = true;
        }
        return result;
    }

    public static void sendKey(byte keyType) {
        if (running) {
            PacketSender.getInstance().sendKeyWithTarget(keyType, GameCanvas.playScreen.resolveTarget(GameCanvas.playScreen.target, 0));
        } else {
            PacketSender.getInstance().sendShortByteQuiet((short) GameCanvas.playScreen.target.id, keyType);
        }
    }


    private void refreshHud() {
        GameCanvas.playScreen.update(false);
    }

    private void reconnect() {
        GameCanvas.config.clearState(3);
        PathFollower player = GameCanvas.playScreen.player;

        if (player.id == player.baseId) {
            GameCanvas.playScreen.network.sendIntByte(0, (byte) 1);
        } else {
            GameCanvas.playScreen.network.sendIntByte(player.id, (byte) 2);
        }
        Actor.actorPool.removeAllElements();
        new GameLoader(GameCanvas.instance).execute();
        NetUtil.sleep(1000L);
    }

    private void runMapLoop() {
        while (running && busy) {
            NetUtil.sleep(1000L);
            if (!isInTown()) continue;

            ItemListMenu.targetLevel = targetLevel;
            GameCanvas.loader.onLogin();
            int wait = 0;
            while (wait < 206) {
                if (isInDungeon()) break;
                NetUtil.sleep(100L);
                wait++;
            }

            if (!isInDungeon()) {
                ItemListMenu.getInstance().execute();
                continue;
            }

            int countdown = 2;
            while (running && countdown > 0) {
                GameCanvas.showInfo(LabelStrings.decode("") + (--countdown), true);
                NetUtil.sleep(1000L);
            }

            finishTravel();

            wait = 0;
            while (wait < 206) {
                if (isAtHome()) break;
                NetUtil.sleep(100L);
                wait++;
            }

            if (!isAtHome()) {
                ItemListMenu.getInstance().execute();
                continue;
            }

            sessionCount++;
            NetUtil.sleep(35L);
            busy = false;
            notified = false;
        }
    }

    private void finishTravel() {
        PacketSender.getInstance().sendIntPair(SlotScreen.getInstance().entries[levelIndex].code, 1);
        GameCanvas.playScreen.player.profile = SlotScreen.getInstance().slots[levelIndex].profile;
        GameCanvas.playScreen.player.appearance = SlotScreen.getInstance().slots[levelIndex].appearance;
        GameCanvas.playScreen.player.attributes = SlotScreen.getInstance().slots[levelIndex].attributes;
        RadarView.getInstance().activate();
        SlotScreen.getInstance().slots = null;
        SlotScreen.instance = null;
    }

    private boolean isAtHome() {
        return GameCanvas.screen == GameCanvas.playScreen;
    }

    private boolean isInDungeon() {
        return GameCanvas.screen == SlotScreen.getInstance();
    }

    private boolean isInTown() {
        return GameCanvas.screen == ItemListMenu.getInstance();
    }

    private void updateTargetHealth() {
        if (GameCanvas.playScreen.player.getHealth() + 5 > 100) {
            targetHealth = 105;
        } else {
            targetHealth = GameCanvas.playScreen.player.getHealth() + 5;
        }
    }

    private boolean isPaused() {
        return MapLoader.mapId == 73 || MapLoader.mapId == 103;
    }

    private boolean isHealthReached() {
        return GameCanvas.playScreen.player.getHealth() >= targetHealth;
    }

    private void dropFirstMatch() {
        for (int i = 0; i < Actor.actors.size(); i++) {
            Unit2 unit = (Unit2) Actor.actors.elementAt(i);
            if (GameAssets.findUnitTemplate(unit.templateId).name.contains(LabelStrings.decode(""))) {
                PacketSender.getInstance().sendSelect(unit.id);
                break;
            }
        }
    }

    private void runActions() {
        if (actionCode == 2) {
            ItemListScreen.unitList = Unit2.getBasicUnits();
            for (int i = 0; i < ItemListScreen.unitList.size(); i++) {
                ItemListScreen.selectedItem = (Unit2) ItemListScreen.unitList.elementAt(i);
                PacketSender.getInstance().sendFourValues(ItemListScreen.selectedItem.id, 4, 0, 0);
                NetUtil.sleep(35L);
            }
        } else {
            for (int i = 0; i < Actor.actors.size(); i++) {
                final Unit2 a = (Unit2) Actor.actors.elementAt(i);
                ItemData2 template = GameAssets.findUnitTemplate(a.templateId);
                if (a.stateKind != 1 && a.stateKind != 4 &&
                        a.mode != 1) {
                    for (int j = 0; j < a.slots.size(); j++) {
                        ItemSlot slot = ((ItemSlot) a.slots.elementAt(j));

                        String slotName = String.valueOf(slot.getLabel(a.slotIndex)) +
                                slot.getValueText() + (slot.isFlagged() ? Strings.decode(""): "");

                        if (!slotName.contains(Strings.decode("")) &&
                                !slotName.contains(Strings.decode("")) &&
                                !slotName.contains(Strings.decode("")) &&
                                !slotName.contains(Strings.decode("")) &&
                                !slotName.contains(Strings.decode(""))) {
                            PacketSender.getInstance().sendShortType28(a.id);
                            break;
                        }
                    }
                    NetUtil.sleep(75L);
                }
            }
        }
        PacketSender.getInstance().sendByteOnly(2);
        NetUtil.sleep(2000L);
    }

    public static String getRemainingTime() {
        try {
            for (int i = Actor.actors.size() - 1; i >= 0; i--) {
                Unit2 item = (Unit2) Actor.actors.elementAt(i);

                ItemData2 template = GameAssets.findUnitTemplate(item.templateId);

                if (!template.name.contains(CipherWorker.decrypt(""))) continue;

                int minutes = parseMinutes(item.tag);
                int days = minutes / 1440;
                int hours = (minutes % 1440) / 60;
                int mins = minutes % 60;
                return days + CipherWorker.decrypt("") + hours + CipherWorker.decrypt("") + mins;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CipherWorker.decrypt("");
    }

    public static int parseMinutes(String d) {
        try {
            if (d == null || d.trim().length() == 0) return 0;

            String s = d.replaceAll(CipherWorker.decrypt(""), "").trim();
            if (s.startsWith(CipherWorker.decrypt(""))) {
                s = s.substring(3).trim();
            }

            SimpleDateFormat format = new SimpleDateFormat(CipherWorker.decrypt(""));
            Date endTime = format.parse(s);
            long now = System.currentTimeMillis();
            long diff = endTime.getTime() - now;

            return (int) (diff / 60000);
        } catch (Exception e) {
            return 0;
        }
    }

    private void useSlotItems() {
        for (int i = 0; i < Actor.actors.size(); i++) {
            Unit2 a = (Unit2) Actor.actors.elementAt(i);
            ItemData2 template = GameAssets.findUnitTemplate(a.templateId);

            for (String name : slotNames) {
                if (template.name.equals(name)) {
                    PacketSender.getInstance().sendSelect(a.id);
                    break;
                }
            }
        }
    }

    private void setPosition(int x, int y) {
        (GameCanvas.playScreen.player).x = (short) (x * 16);
        (GameCanvas.playScreen.player).y = (short) (y * 16);
        try {
            PacketSender.getInstance().sendPosition((GameCanvas.playScreen.player).x, (GameCanvas.playScreen.player).y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cinitclone() {
        running = false;
        targetLevel = 0;
        levelIndex = 0;
        busy = false;
        targetHealth = -1;
        title = CipherWorker.decrypt("");
        subtitle = CipherWorker.decrypt("");
        sessionCount = 0;
        threshold = 50;
        optionOne = true;
        optionTwo = true;
        optionThree = false;
        optionFour = true;
        overrideActive = false;
        savedPosition = new short[3];
        startTime = 0;
        slotNames = new String[10];
        initialized = false;
        notified = false;
    }

    public static void clears() {
        running = false;
        targetLevel = 0;
        levelIndex = 0;
        busy = false;
        targetHealth = 0;
        title = null;
        subtitle = null;
        sessionCount = 0;
        threshold =  0;
        optionOne = false;
        optionTwo = false;
        optionThree = false;
        optionFour = false;
        overrideActive = false;
        savedPosition = null;
        startTime = 0;
        slotNames = null;
        initialized = false;
        notified = false;
    }
    public int name;
}
