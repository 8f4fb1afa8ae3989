package unnamed;

import java.util.Vector;

public class MenuTask extends Thread implements Command2
{
    public static boolean active;

    public String[] labels = new String[2];
    public int[] levels = new int[2];
    public int[] ids = new int[2];

    int taskType;
    private InventoryScreen session;
    public static int entryIndex;
    private static int codeA;
    private static int codeB;
    private static int codeC;
    public static int codeD;
    public static boolean pendingFlag;
    public static String lastMessage;
    private static int sheetId;
    private static long retryDelay;
    private static boolean showExtra;

    static
    {
        Loader.init(50);
        cinitclone();
    }

    MenuTask(InventoryScreen session, int taskType)
    {
        this.session = session;
        this.taskType = taskType;
    }

    public void showRootMenu()
    {
        TowerType level = GameResources.findLevel(this.unit(entryIndex).typeId);
        Vector vector = new Vector();
        vector.addElement(
                new MenuItem(
                        CipherTableWorker.decryptString(""),
                        new MenuTask(this.session, 1)));
        vector.addElement(
                new MenuItem(
                        CipherTableWorker.decryptString(""),
                        new MenuTask(this.session, 3)));
        if (level.tier >= 3 && level.tier <= 9)
        {
            vector.addElement(
                    new MenuItem(
                            CipherTableWorker.decryptString(""),
                            new MenuTask(this.session, 4)));
        }
        vector.addElement(
                new MenuItem(
                        CipherTableWorker.decryptString(""),
                        new MenuTask(this.session, 2)));
        vector.addElement(
                new MenuItem(CipherTableWorker.decryptString(
                        "") + (MenuTask.showExtra ? CipherTableWorker.decryptString("")
                                : CipherTableWorker.decryptString("")),
                        new MenuTask(this.session, 300)));
        GameCanvas.musicPlayer.showList(vector, 2);
    }

    public void showModeMenu()
    {
        Vector vector = new Vector();
        vector.addElement(
                new MenuItem(
                        CipherTableWorker.decryptString(""),
                        new MenuTask(this.session, 5)));
        vector.addElement(
                new MenuItem(
                        CipherTableWorker.decryptString(""),
                        new MenuTask(this.session, 6)));
        vector.addElement(
                new MenuItem(
                        CipherTableWorker.decryptString(""),
                        new MenuTask(this.session, 7)));
        vector.addElement(
                new MenuItem(
                        CipherTableWorker.decryptString(""),
                        new MenuTask(this.session, 87)));
        GameCanvas.musicPlayer.showList(vector, 2);
    }

    public void showLevelMenu()
    {
        int slotCount = GameResources.findLevel(this.unit(entryIndex).typeId).slots[0];
        if (slotCount < 35)
        {
            GameCanvas.showMessageQuiet(
                    CipherTableWorker.decryptString(""));
            return;
        }
        Vector vector = new Vector();
        int i = slotCount;
        while (i + 5 <= 86)
        {
            vector.addElement(
                    new MenuItem(
                            CipherTableWorker.decryptString("") + (i += 5),
                            new MenuTask(this.session, i)));
        }
        GameCanvas.musicPlayer.showList(vector, 2);
    }

    public void showListMenu()
    {
        Unit unit = this.unit(entryIndex);
        int length = LookupTables.labelTable[unit.categoryIndex].length;
        Vector vector = new Vector();
        for (int i = 0; i < length; ++i)
        {
            vector.addElement(
                    new MenuItem(
                            LookupTables.labelTable[unit.categoryIndex][i],
                            new MenuTask(this.session, i + 8)));
        }
        GameCanvas.musicPlayer.showList(vector, 2);
    }

    @Override
    public final void execute()
    {
        switch (this.taskType)
        {
        case 0:
        {
            this.showRootMenu();
            break;
        }

        case 1:
        {
            this.showModeMenu();
            break;
        }

        case 3:
        {
            this.showLevelMenu();
            break;
        }

        case 4:
        {
            this.showListMenu();
            break;
        }

        case 300:
        {
            MenuTask.showExtra = !MenuTask.showExtra;
            this.showRootMenu();
            break;
        }

        case 5:

        case 6:

        case 7:

        case 87:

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

        case 2:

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

        case 45:

        case 46:

        case 40:

        case 41:
        {
            GameOverlay.line1Text = KeyScheduleThread.decrypt("");
            GameOverlay.messageMode = true;
            this.start();
            break;
        }

        default:
        {
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
            break;
        }
        }
    }

    @Override
    public final void run()
    {
        if (this.taskType < 87 || this.taskType == 87)
        {
            this.performTask();
        }
    }

    private void performTask()
    {
        boolean useLatest;
        int j;
        useLatest = false;
        while (GameOverlay.messageMode)
        {
            try
            {
                Unit entry1 = this.unit(entryIndex);
                if (useLatest)
                {
                    entry1 = this.resolveEntry();
                }
                TowerType level = GameResources.findLevel(entry1.typeId);
                if (this.taskType == 2)
                {
                    PacketSender.getInstance().sendIntShortCommand(
                            12, entry1.rowIndex);
                }
                if (this.taskType < 8 && this.taskType != 2 || this.taskType == 87)
                {
                    PacketSender.getInstance().sendIntShortCommand(
                            13, entry1.rowIndex);
                }
                if (this.taskType > 7 && this.taskType < 19)
                {
                    PacketSender.getInstance().sendIntShortCommand(
                            15, entry1.rowIndex);
                }
                if (this.taskType > 18 && this.taskType < 87)
                {
                    PacketSender.getInstance().sendIntShortCommand(
                            11, entry1.rowIndex);
                    if (!useLatest)
                    {
                        useLatest = true;
                    }
                }
                GameCanvas.musicPlayer.busy = false;
                PacketSender.getInstance().sendShortByteIntCommand(
                        MenuTask.codeB, (byte)0, 2);
                // wait up to 21 seconds for the reply
                j = 0;
                while (j < 210 && !GameCanvas.musicPlayer.busy)
                {
                    Thread.sleep(100L);
                    ++j;
                }
                if (TaskThread.enabled && !this.prepareEntry())
                {
                    this.retryConnect();
                    continue;
                }
                this.sendRoutes();
                while (GameOverlay.messageMode && GameCanvas.overlay == null)
                {
                    Thread.sleep(100L);
                }
                if (!this.matchesTask())
                {
                    Thread.sleep(MenuTask.retryDelay);
                    continue;
                }
                if (!GameOverlay.lastOutput.contains(
                        CipherTableWorker.decryptString(""))
                        && !GameOverlay.lastOutput
                                .contains(CipherTableWorker.decryptString(""))
                        && !GameOverlay.lastOutput.contains(
                                CipherTableWorker.decryptString(""))
                        && !GameOverlay.lastOutput.contains(
                                CipherTableWorker.decryptString("")))
                {
                    if (this.taskType == 2)
                    {
                        GameCanvas.showMessageQuiet(level.label
                                + CipherTableWorker.decryptString(""));
                    }
                    if (this.taskType == 5)
                    {
                        GameCanvas.showMessageQuiet(level.label
                                + CipherTableWorker.decryptString(""));
                    }
                    if (this.taskType == 6)
                    {
                        GameCanvas.showMessageQuiet(level.label
                                + CipherTableWorker.decryptString(""));
                    }
                    if (this.taskType == 7)
                    {
                        GameCanvas.showMessageQuiet(level.label
                                + CipherTableWorker.decryptString(""));
                    }
                    if (this.taskType == 87)
                    {
                        GameCanvas.showMessageQuiet(level.label
                                + CipherTableWorker.decryptString(""));
                    }
                    if (this.taskType > 7 && this.taskType < 19)
                    {
                        GameCanvas.showMessageQuiet(
                                level.label
                                        + CipherTableWorker.decryptString("")
                                        + LookupTables.labelTable[entry1.categoryIndex][this.taskType - 8]);
                    }
                    if (this.taskType > 18 && this.taskType < 87)
                    {
                        GameCanvas.showMessageQuiet(
                                level.label
                                        + CipherTableWorker.decryptString("")
                                        + this.taskType);
                    }
                    GameOverlay.line1Text = "";
                    GameOverlay.messageMode = false;
                    return;
                }
                GameOverlay.line1Text = "";
                GameOverlay.messageMode = false;
                return;
            }
            catch (Exception ignored)
            {
            }
        }
    }

    private boolean matchesTask()
    {
        Unit entry1 = this.unit(entryIndex);
        if (this.taskType > 18)
        {
            entry1 = this.resolveEntry();
        }
        TowerType level = GameResources.findLevel(entry1.typeId);
        String summary = "";
        for (byte i = 0; i < entry1.modifiers.size(); ++i)
        {
            Stat stat = (Stat)entry1.modifiers.elementAt(i);
            String line = String.valueOf(stat.getLabel(entry1.categoryIndex))
                    + stat.getValueText() + (stat.isToggle() ? Messages.lookup("")
                            : "");
            summary = String.valueOf(summary)
                    + Unit.formatParts(line,
                            String.valueOf(stat.getKind(entry1.rank == 1)));
        }
        if (this.taskType == 2)
        {
            if (MenuTask.showExtra)
            {
                return summary
                        .contains(Messages.lookup(""));
            }
            return summary.contains(
                    Messages.lookup(""))
                    || summary.contains(
                            Messages.lookup(""));
        }
        if (this.taskType == 5
                && summary.contains(
                        Messages.lookup(""))
                && summary.contains(
                        Messages.lookup(""))
                        || this.taskType == 6
                                && summary.contains(
                                        Messages.lookup(""))
                                && summary.contains(
                                        Messages.lookup(""))
                        || this.taskType == 7
                                && summary.contains(
                                        Messages.lookup(""))
                                && summary.contains(
                                        Messages.lookup(""))
                        || this.taskType == 87
                                && summary.contains(
                                        Messages.lookup(""))
                                && summary.contains(
                                        Messages.lookup("")))
        {
            return true;
        }
        if (this.taskType > 7 && this.taskType < 19
                && summary.contains(LookupTables.labelTable[entry1.categoryIndex][this.taskType - 8]))
        {
            return true;
        }
        if (this.taskType > 18)
        {
            return level.slots[0] == this.taskType;
        }
        return false;
    }

    private void sendRoutes()
    {
        ItemData itemData = (ItemData)InventoryScreen.instance.historyItems.elementAt(0);
        ItemData secondData = null;
        if (InventoryScreen.instance.historyItems.size() > 1)
        {
            secondData = (ItemData)InventoryScreen.instance.historyItems.elementAt(1);
        }
        byte[][] grid = new byte[InventoryScreen.instance.historyItems
                .size()][6];
        grid[0][5] = itemData.amount;
        if (InventoryScreen.instance.historyItems.size() > 1)
        {
            grid[1][5] = secondData.amount;
        }
        PacketSender.getInstance().sendByteGrid(
                (short)(InventoryScreen.instance.historyItems.size()),
                InventoryScreen.sessionCode, grid);
        InventoryScreen.instance.taskRunner.worker.run();
    }

    public Unit unit(int i)
    {
        return (Unit)GameState.units.elementAt(i);
    }

    public static void setSelectedIndex(int index)
    {
        MenuTask.entryIndex = index;
    }

    private Unit resolveEntry()
    {
        Unit entry1 = (Unit)GameState.units
                .elementAt(GameState.units.size() - 1);
        TowerType level = GameResources.findLevel(entry1.typeId);
        if (level.label.contains(
                Messages.lookup("")))
        {
            return (Unit)GameState.units
                    .elementAt(GameState.units.size() - 2);
        }
        return entry1;
    }

    public void openItem(int index)
    {
        int amount = 0;
        InventoryScreen screen = InventoryScreen.instance;
        PlaceItemTask placeTask = new PlaceItemTask(screen);
        Animation gameEntry = (Animation)GameCanvas.gameScreen.entries.elementAt(index);
        Animation search = GameResources.findItemByKey(gameEntry.id);
        ItemStack matched = ItemStack.findById(gameEntry.id);
        if (matched != null)
        {
            amount = matched.quantity;
        }
        ActionPlanner searchThread = new ActionPlanner(placeTask, search, gameEntry, amount);
        new AddItemAction2(searchThread, gameEntry, amount, levels[0] * 5, search).execute();
        new ResetStateAction(InventoryScreen.instance).execute();
    }

    public void repeatCode(int code)
    {
        int sent = 0;
        int total = levels[0] * 5;
        while (sent < total)
        {
            try
            {
                PacketSender.getInstance().sendByteValue(code);
                GameUtil.sleep(25L);
                ++sent;
            }
            catch (Exception ignored)
            {
            }
        }
    }

    public void selectByName()
    {
        String itemName = this.labels[0]
                + CipherTableWorker.decryptString("");
        PacketSender.getInstance().sendShortCommand5((short) (6));
        GameUtil.sleep(500L);
        for (int i = 0; i < GameCanvas.gameScreen.entries.size(); ++i)
        {
            Animation gameEntry = (Animation)GameCanvas.gameScreen.entries.elementAt(i);
            if (gameEntry.name.equals(itemName))
            {
                this.openItem(i);
                return;
            }
        }
    }

    public void selectContaining()
    {
        for (int i = 0; i < GameResources.itemList.size(); ++i)
        {
            Animation gameItem = (Animation)GameResources.itemList
                    .elementAt(i);
            if (gameItem.name
                    .contains(this.labels[0]
                            + Messages.lookup("")))
            {
                this.repeatCode(gameItem.id);
                return;
            }
        }
    }

    private void retryConnect()
    {
        try
        {
            this.selectByName();
            TaskThread.pause(175L);
            this.sendReset();
            TaskThread.pause(175L);
        }
        catch (Exception ignored)
        {
        }
    }

    public boolean prepareEntry()
    {
        ItemData horseData = (ItemData)InventoryScreen.instance.historyItems
                .elementAt(0);
        this.levels[0] = horseData.amount;
        this.labels[0] = horseData.text;
        int labelId = this.findKeywordIndex(this.labels[0]);
        this.ids[0] = this.findLabelIndex(this.labels[0]);
        return this.isSlotAvailable(horseData, labelId);
    }

    public int findKeywordIndex(String item)
    {
        String[] keys = new String[] { Messages.lookup(""),
                Messages.lookup(""),
                Messages.lookup(""), Messages.lookup(""),
                Messages.lookup(""),
                Messages.lookup(""), Messages.lookup(""),
                Messages.lookup(""),
                Messages.lookup(""),
                Messages.lookup("") };
        int[] indices = new int[] {};
        for (int i = 0; i < keys.length; ++i)
        {
            if (item.contains(keys[i]))
            {
                return indices[i];
            }
        }
        return -1;
    }

    public int findLabelIndex(String item)
    {
        String[] keys = new String[] { KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt(""),
                KeyScheduleThread.decrypt("") };
        int[] indices = new int[] {};
        for (int i = 0; i < keys.length; ++i)
        {
            if (item.contains(keys[i]))
            {
                return indices[i];
            }
        }
        return -1;
    }

    public void sendReset()
    {
        PacketSender.getInstance().sendShortCommand5((short) (-12));
        PacketSender.getInstance().sendShortByteIntCommand(
                -12, (byte)0, 0);
        PacketSender.getInstance().sendShortByteIntCommand(
                -12, (byte)1, this.ids[0]);
    }

    public boolean isSlotAvailable(ItemData entry1, int labelId)
    {
        byte quantityRequired = entry1.amount;
        for (int i = 0; i < InventoryScreen.instance.fileItems.size(); ++i)
        {
            ItemStack itemRecord2 = (ItemStack)InventoryScreen.instance.fileItems
                    .elementAt(i);
            if (itemRecord2.itemId != labelId)
                continue;
            if (this.taskType > 2)
            {
                return itemRecord2.quantity > 2;
            }
            return itemRecord2.quantity > quantityRequired;
        }
        return false;
    }

    public static void cinitclone()
    {
        MenuTask.active = false;
        MenuTask.showExtra = false;
        MenuTask.retryDelay = 50L;
        MenuTask.sheetRef = GameCanvas.gameScreen.screenResources.gemSheet;
        MenuTask.codeA = -502;
        MenuTask.codeB = -502;
        MenuTask.codeC = -502;
        MenuTask.codeD = -502;
        MenuTask.pendingFlag = false;
        MenuTask.lastMessage = KeyScheduleThread.decrypt("");
    }

    public static void clears()
    {
        active = false;
        entryIndex = 0;
        codeA = 0;
        codeB = 0;
        codeC = 0;
        codeD = 0;
        pendingFlag = false;
        lastMessage = null;
        sheetId = 0;
        retryDelay = 0;
        showExtra = false;
    }
   public static boolean routesPending;
   public static SpriteSheet4 sheetRef;
}
