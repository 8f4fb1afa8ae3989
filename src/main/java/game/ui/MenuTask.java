package game.ui;

import java.util.Vector;

public class MenuTask extends Thread implements Command2 {
    public String[] names = new String[2];
    public int[] pageCounts = new int[2];
    public int[] pageIds = new int[2];
    private int index = 0;
    private int mode;
    private static boolean loaded;
    private static Vector entries;
    private static boolean extended;
    public static boolean showAll;
    private static boolean retryPending;
    private static Thread loop;

    MenuTask(int mode) {
        this.mode = mode;
    }

    public void buildMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem2(Strings.text(""), new MenuTask(5)));
        vector.addElement(new MenuItem2(Strings.text(""), new MenuTask(6)));
        vector.addElement(new MenuItem2(Strings.text(""), new MenuTask(7)));
        vector.addElement(new MenuItem2(Strings.text(""), new MenuTask(8)));
        vector.addElement(new MenuItem2(Strings.text(""), new TransferTask(0)));
        vector.addElement(new MenuItem2(Strings.text(""), new MenuTask(2)));
        vector.addElement(new MenuItem2(Strings.text("") + (extended ? Strings.text("") : Strings.text("")), new MenuTask(9)));
        vector.addElement(new MenuItem2(Strings.text("") + (showAll ? Strings.text("") : Strings.text("")), new MenuTask(10)));
        vector.addElement(new MenuItem2(Strings.text("") + (MenuActionThread2.toggleOn ? Strings.text("") : Strings.text("")), new MenuActionThread2(1998)));
        MainCanvas.loader.showItems(vector, 2);
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                buildMenu();
                break;
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
                SunScreen.line1Text = Strings.text("");
                SunScreen.showingHints = true;
                loop = GameUtil.startOnce(loop, this);
                break;
            case 9:
                extended = !extended;
                this.buildMenu();
                break;
            case 10:
                showAll = !showAll;
                this.buildMenu();
                break;
            default:
                MainCanvas.showTextIfAllowed(Strings.text(""));
        }
    }

    @Override
    public final void run() {
        this.loadEntries();
        this.index = 0;
        this.processEntries();
    }

    private void loadEntries() {
        entries.removeAllElements();
        new MenuScreen3().open((byte) 5, false);

        for (int i = 0; i < MenuScreen3.loadedItems.size(); i++) {
            Item2 item = (Item2) MenuScreen3.loadedItems.elementAt(i);
            if (item.category == 1) {
                StringTable table = GameAssets.findTemplate(item.itemId);
                if (showAll || table.tier >= 3 && table.tier <= 9) {
                    entries.addElement(item);
                }
            }
        }
    }

    private void processEntries() {
        while (SunScreen.showingHints) {
            try {
                System.out.println(index);
                Item2 entry = this.entryAt(index);
                StringTable item = GameAssets.findTemplate(entry.itemId);
                SunScreen.line3Text = Labels.label("") + item.name;
                if (!this.checkConditions()) {
                    MainCanvas.loader.ready = false;
                    MainCanvas.activeLayer = null;
                    SunScreen.lastMessage = "";
                    if (this.mode == 2) {
                        PacketSender.getInstance().sendByteShortC(12, entry.level);
                    }

                    if (this.mode > 2) {
                        PacketSender.getInstance().sendByteShortC(13, entry.level);
                    }

                    PacketSender.getInstance().sendIntByteInt(-502, (byte) 0, 2);

                    while (SunScreen.showingHints && !MainCanvas.loader.ready && MainCanvas.activeLayer == null) {
                        sleepQuietly(75L);
                    }

                    MenuActionThread2.sleepMillis(75L);
                    MainCanvas.loader.ready = false;
                    MainCanvas.activeLayer = null;
                    if (MenuActionThread2.toggleOn && !this.prepareEntry()) {
                        this.retryOpen();
                    } else {
                        this.sendReset();

                        while (SunScreen.showingHints && MainCanvas.activeLayer == null) {
                            sleepQuietly(75L);
                        }

                        if (SunScreen.lastMessage.contains(Labels.label(""))) {
                            retryPending = true;
                        }

                        Thread.sleep(75L);
                    }
                    continue;
                }

                ++this.index;
                if (this.index < entries.size()) {
                    continue;
                }

                SunScreen.resetState();
            } catch (Exception e) {
                sleepQuietly(75L);
                continue;
            }
            break;
        }

        String suffix = "";
        if (this.mode == 2) {
            if (extended) {
                Labels.label("");
            }

            suffix = Labels.label("");
        }

        if (this.mode == 5) {
            suffix = Labels.label("");
        }

        if (this.mode == 6) {
            suffix = Labels.label("");
        }

        if (this.mode == 7) {
            suffix = Labels.label("");
        }

        if (this.mode == 8) {
            suffix = Labels.label("");
        }

        SunScreen.resetState();
        MainCanvas.showTextIfAllowed(Labels.label("") + suffix);
    }

    private boolean checkConditions() {
        boolean result = false;
        this.loadEntries();
        Item2 entry = this.entryAt(this.index);
        GameAssets.findTemplate(entry.itemId);
        String statText = "";

        for (byte i = 0; i < entry.modifiers.size(); ++i) {
            ItemStat stat = (ItemStat) entry.modifiers.elementAt(i);
            String line = String.valueOf(stat.getText(entry.rarity)) + stat.getDisplayValue() + (stat.isPercent() ? CipherWorker.decrypt("") : "");
            statText = String.valueOf(statText) + Item2.joinParts(line, String.valueOf(stat.getType(entry.mode == 1)));
        }

        if (this.mode == 2) {
            return extended ? statText.contains(CipherWorker.decrypt("")) : statText.contains(CipherWorker.decrypt(""))
                    || statText.contains(CipherWorker.decrypt(""));
        }

        if (this.mode == 5 && statText.contains(CipherWorker.decrypt("")) && statText.contains(CipherWorker.decrypt(""))) {
            return true;
        }

        if (this.mode == 6 && statText.contains(CipherWorker.decrypt("")) && statText.contains(CipherWorker.decrypt(""))) {
            return true;
        }

        if (this.mode == 8 && statText.contains(CipherWorker.decrypt("")) && statText.contains(CipherWorker.decrypt(""))) {
            return true;
        }

        if (this.mode == 7 && statText.contains(CipherWorker.decrypt(""))
                && statText.contains(CipherWorker.decrypt(""))) {
            return true;
        }

        return result;
    }

    public Item2 entryAt(int index) {
        return (Item2) entries.elementAt(index);
    }

    private void sendState(Item2 item) {
        RecordData2 record = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
        byte[][] grid = new byte[MenuScreen4.instance.actions.size()][6];
        grid[0][5] = record.amount;

        for (int i = MenuScreen4.instance.extraItems.size() - 1; i >= 0; --i) {
            Profile profile = (Profile) MenuScreen4.instance.extraItems.elementAt(i);
            MenuScreen4.equipItem(MenuScreen4.instance, profile);
        }

        PacketSender.getInstance().sendGrid((short) MenuScreen4.instance.actions.size(), MenuScreen4.gridStyle, grid);
        MenuScreen4.instance.refresher.action.execute();
    }

    private void sendReset() {
        RecordData2 record = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
        byte[][] grid = new byte[MenuScreen4.instance.actions.size()][6];
        grid[0][5] = record.amount;
        PacketSender.getInstance().sendGrid((short) MenuScreen4.instance.actions.size(), MenuScreen4.gridStyle, grid);
        MenuScreen4.instance.refresher.action.execute();
    }

    public void openEntry(int index) {
        int quantity = 0;
        MenuScreen4 board = MenuScreen4.instance;
        TileClickAction context = new TileClickAction(board);
        GameConstants slot = (GameConstants) MainCanvas.battleScreen.slotList.elementAt(index);
        GameConstants match = GameAssets.findSprite(slot.slotCode);
        Profile itemCheck = Profile.findByCode(slot.slotCode);
        if (itemCheck != null) {
            quantity = itemCheck.quantity;
        }

        BulkSendThread action = new BulkSendThread(context, match, slot, quantity);
        new BuyItemAction3(action, slot, quantity, (this.pageCounts[0] * 5), match).execute();
        (new ResetAction3(MenuScreen4.instance)).execute();
    }

    public void retryCommand(int code) {
        int done = 0;
        int total = this.pageCounts[0] * 5;

        // a failed send is retried without counting it
        while (done < total) {
            try {
                PacketSender.getInstance().sendByteValue(code);
                GameUtil.sleep(25L);
                ++done;
            } catch (Exception e) {
            }
        }

    }

    public void openByName() {
        String name = this.names[0] + Strings.text("");
        PacketSender.getInstance().sendSoundByte(6);
        GameUtil.sleep(500L);

        for (int i = 0; i < MainCanvas.battleScreen.slotList.size(); ++i) {
            GameConstants slot = (GameConstants) MainCanvas.battleScreen.slotList.elementAt(i);
            if (slot.name.equals(name)) {
                this.openEntry(i);
                return;
            }
        }

    }

    public void openByContains() {
        for (int i = 0; i < GameAssets.itemList.size(); ++i) {
            GameConstants slot = (GameConstants) GameAssets.itemList.elementAt(i);
            if (slot.name.contains(this.names[0] + Strings.text(""))) {
                this.retryCommand(slot.slotCode);
                return;
            }
        }

    }

    private void retryOpen() {
        try {
            this.openByName();
            MenuActionThread2.sleepMillis(175L);
            this.sendConfig();
            MenuActionThread2.sleepMillis(175L);
        } catch (Exception e) {
        }

    }

    public boolean prepareEntry() {
        RecordData2 record = (RecordData2) MenuScreen4.instance.actions.elementAt(0);
        this.pageCounts[0] = record.amount;
        this.names[0] = record.text;
        int code = this.lookupCode(this.names[0]);
        this.pageIds[0] = this.lookupIndex(this.names[0]);
        boolean ok = this.isAvailable(record, code);
        if (retryPending) {
            ok = false;
            retryPending = false;
        }

        return ok;
    }

    public int lookupCode(String text) {
        String[] needles = new String[]{
                Strings.text(""),
                Strings.text(""),
                Strings.text(""),
                Strings.text(""),
                Strings.text(""),
                Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text("")};
        int[] codes = new int[]{};

        for (int i = 0; i < needles.length; ++i) {
            if (text.contains(needles[i])) {
                return codes[i];
            }
        }

        return -1;
    }

    public int lookupIndex(String text) {
        String[] needles = new String[]{
                CipherWorker.decrypt(""),
                CipherWorker.decrypt(""),
                CipherWorker.decrypt(""),
                CipherWorker.decrypt(""),
                CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        int[] codes = new int[]{};

        for (int i = 0; i < needles.length; ++i) {
            if (text.contains(needles[i])) {
                return codes[i];
            }
        }

        return -1;
    }

    public void sendConfig() {
        PacketSender.getInstance().sendSoundByte(-12);
        PacketSender.getInstance().sendIntByteInt(-12, (byte) 0, 0);
        PacketSender.getInstance().sendIntByteInt(-12, (byte) 1, this.pageIds[0]);
    }

    public boolean isAvailable(RecordData2 record, int code) {
        byte amount = record.amount;

        for (int i = 0; i < MenuScreen4.instance.altItems.size(); ++i) {
            Profile profile = (Profile) MenuScreen4.instance.altItems.elementAt(i);
            if (profile.code == code) {
                return this.mode > 2 ? profile.quantity > 2 : profile.quantity > (amount);
            }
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

    public static void initStatics() {
        loaded = false;
        entries = new Vector();
        extended = false;
        showAll = false;
        retryPending = false;
    }

    public static void resetStatics() {
        loaded = false;
        entries = null;
        extended = false;
        showAll = false;
        retryPending = false;
    }

    static {
        Bootstrap.init(59);
        initStatics();
    }

    public static boolean unlocked;
}
