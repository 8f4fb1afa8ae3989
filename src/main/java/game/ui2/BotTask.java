package game.ui2;

import java.util.Vector;

public class BotTask extends Thread implements Action {
    public String[] labels = new String[2];
    public int[] counts = new int[2];
    public int[] limits = new int[2];
    private int index = 0;
    private int mode;
    private static boolean started;
    private static Vector tasks;
    private static boolean altMode;
    public static boolean fastMode;
    private static boolean blocked;
    private static Thread loop;

    static {
        Loader.setup(59);
        cinitclone();
    }

    BotTask(int mode) {
        this.mode = mode;
    }

    public void buildTasks() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.text(""), new BotTask(5)));
        items.addElement(new MenuItem(Strings.text(""), new BotTask(6)));
        items.addElement(new MenuItem(Strings.text(""), new BotTask(7)));
        items.addElement(new MenuItem(Strings.text(""), new BotTask(8)));
        items.addElement(new MenuItem(Strings.text(""), new ConnectionWorker(0)));
        items.addElement(new MenuItem(Strings.text(""), new BotTask(2)));
        items.addElement(new MenuItem(Strings.text("") + (altMode ? Strings.text("") : Strings.text("")), new BotTask(9)));
        items.addElement(new MenuItem(Strings.text("") + (fastMode ? Strings.text("") : Strings.text("")), new BotTask(10)));
        items.addElement(new MenuItem(Strings.text("") + (ScriptRunner.autoMode ? Strings.text("") : Strings.text("")), new ScriptRunner(1998)));
        GameCanvas.board.setItems(items, 2);
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                this.buildTasks();
                break;
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
                HudRenderer.statusLine1 = Strings.text("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            case 9:
                altMode = !altMode;
                this.buildTasks();
                break;
            case 10:
                fastMode = !fastMode;
                this.buildTasks();
                break;
            default:
                GameCanvas.showDialogSafe(Strings.text(""));
        }
    }

    @Override
    public final void run() {
        this.loadTasks();
        this.index = 0;
        this.runLoop();
    }

    private void loadTasks() {
        tasks.removeAllElements();
        new ItemListScreen().setup((byte) 5, false);
        for (int i = 0; i < ItemListScreen.units.size(); ++i) {
            Unit2 item = (Unit2) ItemListScreen.units.elementAt(i);
            if (item.kind != 1) continue;
            ItemData2 unit = GameAssets.findUnitTemplate(item.typeId);
            if (!fastMode && (unit.rank < 3 || unit.rank > 9)) continue;
            tasks.addElement(item);
        }
    }

    private void runLoop() {
        while (HudRenderer.messagesShown) {
            try {
                System.out.println(this.index);
                Unit2 task = this.getTask(this.index);
                ItemData2 taskUnit = GameAssets.findUnitTemplate(task.typeId);
                HudRenderer.statusLine3 = new StringBuffer().append(Labels.label("")).append(taskUnit.label).toString();
                if (!this.isComplete()) {
                    GameCanvas.board.done = false;
                    GameCanvas.overlay = null;
                    HudRenderer.lastMessage = "";
                    if (this.mode == 2) {
                        PacketSender.getInstance().sendIntShort(12, task.xPos);
                    }
                    if (this.mode > 2) {
                        PacketSender.getInstance().sendIntShort(13, task.xPos);
                    }
                    PacketSender.getInstance().sendShortByteByte(-502, (byte) 0, 2);
                    while (HudRenderer.messagesShown && !GameCanvas.board.done && GameCanvas.overlay == null) {
                        sleepQuietly(75L);
                    }
                    NetUtil.sleep(75L);
                    GameCanvas.board.done = false;
                    GameCanvas.overlay = null;
                    if (ScriptRunner.autoMode && !this.checkRequirements()) {
                        this.restart();
                        continue;
                    }
                    this.sendPlacement();
                    while (HudRenderer.messagesShown && GameCanvas.overlay == null) {
                        sleepQuietly(75L);
                    }
                    if (HudRenderer.lastMessage.contains(Labels.label(""))) {
                        blocked = true;
                    }
                    Thread.sleep(75L);
                    continue;
                }
                ++this.index;
                if (this.index < tasks.size()) {
                    continue;
                }
                HudRenderer.resetStatus();
            } catch (Exception e) {
                sleepQuietly(75L);
                continue;
            }
            break;
        }
        String msgKey = "";
        if (this.mode == 2) {
            if (altMode) {
                Labels.label("");
            }
            msgKey = Labels.label("");
        }
        if (this.mode == 5) {
            msgKey = Labels.label("");
        }
        if (this.mode == 6) {
            msgKey = Labels.label("");
        }
        if (this.mode == 7) {
            msgKey = Labels.label("");
        }
        if (this.mode == 8) {
            msgKey = Labels.label("");
        }
        HudRenderer.resetStatus();
        GameCanvas.showDialogSafe(new StringBuffer().append(Labels.label("")).append(msgKey).toString());
    }

    private boolean isComplete() {
        String text;
        ItemSlot slot;
        boolean check = false;
        this.loadTasks();
        Unit2 unit = this.getTask(this.index);
        GameAssets.findUnitTemplate(unit.typeId);
        String str = "";
        for (byte b = 0; b < unit.children.size(); b = (byte) (b + 1)) {
            slot = (ItemSlot) unit.children.elementAt(b);
            text = String.valueOf(new StringBuffer().append(String.valueOf(slot.getLabel(unit.labelIndex))).append(slot.getValueText()).append(slot.isFlagged() ? Strings.text("") : "").toString());
            str = String.valueOf(new StringBuffer().append(str).append(Unit2.joinWithPrefix(text, String.valueOf(slot.getKind(unit.phase == 1)))).toString());
        }
        if (this.mode == 2) {
            if (altMode) {
                return str.contains(Strings.text(""));
            }
            return str.contains(Strings.text("")) || str.contains(Strings.text(""));
        }
        if (this.mode == 5 && str.contains(Strings.text("")) && str.contains(Strings.text(""))) {
            return true;
        }
        if (this.mode == 6 && str.contains(Strings.text("")) && str.contains(Strings.text(""))) {
            return true;
        }
        if (this.mode == 8 && str.contains(Strings.text("")) && str.contains(Strings.text(""))) {
            return true;
        }
        if (this.mode == 7 && str.contains(Strings.text("")) && str.contains(Strings.text(""))) {
            return true;
        }
        return check;
    }

    public Unit2 getTask(int index) {
        return (Unit2) tasks.elementAt(index);
    }

    private void sendLayout(Unit2 unit) {
        ParsedRecord footer = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(0);
        byte[][] grid = new byte[ItemGridScreen2.instance.footerItems.size()][6];
        grid[0][5] = footer.count;
        for (int i = ItemGridScreen2.instance.entries.size() - 1; i >= 0; --i) {
            ItemRecord item = (ItemRecord) ItemGridScreen2.instance.entries.elementAt(i);
            ItemGridScreen2.moveEntryToSlots(ItemGridScreen2.instance, item);
        }
        PacketSender.getInstance().sendGrid((short) ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.gridWidth, grid);
        ItemGridScreen2.instance.gridScreen.refreshAction.execute();
    }

    private void sendPlacement() {
        ParsedRecord footer = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(0);
        byte[][] grid = new byte[ItemGridScreen2.instance.footerItems.size()][6];
        grid[0][5] = footer.count;
        PacketSender.getInstance().sendGrid((short) ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.gridWidth, grid);
        ItemGridScreen2.instance.gridScreen.refreshAction.execute();
    }

    public void startTask(int slotIndex) {
        int quantity = 0;
        ItemGridScreen2 screen2 = ItemGridScreen2.instance;
        ClientWrapper syncAction = new ClientWrapper(screen2);
        Palette paletteItem = (Palette) GameCanvas.playScreen.slots.elementAt(slotIndex);
        Palette itemData = GameAssets.findItem(paletteItem.power);
        ItemRecord item = ItemRecord.findById(paletteItem.power);
        if (item != null) {
            quantity = item.quantity;
        }
        BatchRunnerThread batchRunner = new BatchRunnerThread(syncAction, itemData, paletteItem, quantity);
        new BuyItemAction(batchRunner, paletteItem, quantity, this.counts[0] * 5, itemData).execute();
        new ClearAction(ItemGridScreen2.instance).execute();
    }

    public void pressKeysRepeatedly(int keyCode) {
        int sent = 0;
        int total = this.counts[0] * 5;
        while (sent < total) {
            try {
                PacketSender.getInstance().sendByteFlush(keyCode);
                NetUtil.sleep(25L);
                ++sent;
            } catch (Exception exception) {
            }
        }
    }

    public void findAndStart() {
        String target = new StringBuffer().append(this.labels[0]).append(Strings.text("")).toString();
        PacketSender.getInstance().sendSoundId(6);
        NetUtil.sleep(500L);
        for (int i = 0; i < GameCanvas.playScreen.slots.size(); ++i) {
            if (!((Palette) GameCanvas.playScreen.slots.elementAt(i)).label.equals(target)) continue;
            this.startTask(i);
            return;
        }
    }

    public void selectByName() {
        for (int i = 0; i < GameAssets.itemList.size(); ++i) {
            Palette itemData = (Palette) GameAssets.itemList.elementAt(i);
            if (!itemData.label.contains(new StringBuffer().append(this.labels[0]).append(Strings.text("")).toString())) continue;
            this.pressKeysRepeatedly(itemData.power);
            return;
        }
    }

    private void restart() {
        try {
            this.findAndStart();
            NetUtil.sleep(175L);
            this.sendReset();
            NetUtil.sleep(175L);
        } catch (Exception exception) {
        }
    }

    public boolean checkRequirements() {
        ParsedRecord footer = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(0);
        this.counts[0] = footer.count;
        this.labels[0] = footer.label;
        int minLevel = this.lookupCode(this.labels[0]);
        this.limits[0] = this.lookupIndex(this.labels[0]);
        boolean track = this.meetsLevel(footer, minLevel);
        if (blocked) {
            track = false;
            blocked = false;
        }
        return track;
    }

    public int lookupCode(String name) {
        String[] names = new String[]{Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text("")};
        int[] minLevels = new int[]{};
        for (int i = 0; i < names.length; ++i) {
            if (!name.contains(names[i])) continue;
            return minLevels[i];
        }
        return -1;
    }

    public int lookupIndex(String name) {
        String[] names = new String[]{Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label(""), Labels.label("")};
        int[] colors = new int[]{};
        for (int i = 0; i < names.length; ++i) {
            if (!name.contains(names[i])) continue;
            return colors[i];
        }
        return -1;
    }

    public void sendReset() {
        PacketSender.getInstance().sendSoundId(-12);
        PacketSender.getInstance().sendShortByteByte(-12, (byte) 0, 0);
        PacketSender.getInstance().sendShortByteByte(-12, (byte) 1, this.limits[0]);
    }

    public boolean meetsLevel(ParsedRecord targetItem, int minLevel) {
        byte needed = targetItem.count;
        int i = 0;
        while (i < ItemGridScreen2.instance.columnItems.size()) {
            ItemRecord slot = (ItemRecord) ItemGridScreen2.instance.columnItems.elementAt(i);
            if (slot.id != minLevel) {
                ++i;
                continue;
            }
            if (this.mode > 2) {
                return slot.quantity > 2;
            }
            return slot.quantity > needed;
        }
        return false;
    }

    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void cinitclone() {
        started = false;
        tasks = new Vector();
        altMode = false;
        fastMode = false;
        blocked = false;
    }

    public static void clears() {
        started = false;
        tasks = null;
        altMode = false;
        fastMode = false;
        blocked = false;
    }
    public static boolean allowAny;
}
