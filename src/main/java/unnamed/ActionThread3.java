package unnamed;

import java.util.Vector;

// ============================================================
// ActionThread3
// Automation thread: repeatedly picks an active unit whose
// slot value lies in [35, kind) and drives it through the
// server commands. Extends Thread because it sleeps while
// waiting for game responses.
// ============================================================
public class ActionThread3 extends Thread implements Command2
{
    // ============================================================
    // kind: 0 builds the menu; otherwise the exclusive upper
    // slot limit used when searching for units.
    // ============================================================
    private int kind;

    public static boolean active;

    // ============================================================
    // labels[0]: text of the first history item
    // labels[1]: text of the second history item
    // ============================================================
    public static String[] labels;

    // ============================================================
    // levels[0]: quantity of the first history item
    // levels[1]: quantity of the second history item
    // Used as: levels[1]*5 = search count, levels[0] = tap count
    // ============================================================
    public static int[] levels;

    // ============================================================
    // indices[0]: kind value looked up for labels[0]
    // indices[1]: kind value looked up for labels[1]
    // Sent in sendConfig().
    // ============================================================
    public static int[] indices;

    // ============================================================
    // mode: set through setMode()
    // ============================================================
    public static int mode;

    private static boolean ready;

    // ============================================================
    // fastMode: true when kind minus the current entry's
    // startTick exceeds 5; reduces taps and skips the first
    // item's requirement check.
    // ============================================================
    private static boolean fastMode;

    // ============================================================
    // entries: units gathered by collectEntries()
    // ============================================================
    private static Vector entries;

    private static Thread loop;

    static {
        Loader.init(58);
        cinitclone();
    }

    ActionThread3(int kind)
    {
        this.kind = kind;
    }

    // ============================================================
    // a() — Command dispatcher.
    //
    // kind=0 → buildMenu()
    // listed kinds → set overlay text, enable messageMode and
    //   run it on a new thread, unless one still runs
    // anything else → show a message
    // ============================================================
    @Override
    public final void execute()
    {
        switch (kind)
        {
            case 0:
                buildMenu();
                break;

            case 40: case 41: case 45: case 46:
            case 50: case 51: case 55: case 56:
            case 60: case 61: case 65: case 66:
            case 70: case 71: case 75: case 76:
            case 80: case 81: case 85: case 86:
            {
                GameOverlay.line1Text = Messages.get("");
                GameOverlay.messageMode = true;
                loop = GameUtil.startOnce(loop, this);
                break;
            }

            default:
                GameCanvas.showMessageQuiet(Messages.get(""));
                break;
        }
    }

    // ============================================================
    // buildMenu() — Builds one MenuItem2 per limit 40, 45, ..., 85,
    // each backed by a new ActionThread3 with that kind, and
    // hands the list to the player.
    // ============================================================
    public void buildMenu()
    {
        Vector vector = new Vector();

        for (int i = 40; i + 5 <= 85; i += 5)
        {
            MenuItem menuitem = new MenuItem(CipherTableWorker.decryptString("") + i, new ActionThread3(i));
            vector.addElement(menuitem);
        }

        GameCanvas.musicPlayer.setList(vector, 2);
    }

    // ============================================================
    // run() — Thread entry; any exception ends the thread quietly.
    // ============================================================
    @Override
    public final void run()
    {
        try
        {
            runLoop();
        }
        catch (Exception exception) {}
    }

    // ============================================================
    // collectEntries() — Opens tab 5 of the slot menu and keeps
    // the units with status 1 whose tower tier is 3..9
    // (or any tier when ScriptRunner.showAllLevels is set).
    // ============================================================
    private void collectEntries()
    {
        entries.removeAllElements();

        new ItemList().open((byte) 5, false);

        for (int i = 0; i < ItemList.leftPanelItems.size(); i++)
        {
            Unit lvl = (Unit) ItemList.leftPanelItems.elementAt(i);
            if (lvl.status == 1)
            {
                TowerType item = GameResources.findLevel(lvl.typeId);
                if (ScriptRunner.showAllLevels || (item.tier >= 3 && item.tier <= 9))
                {
                    entries.addElement(lvl);
                }
            }
        }
    }

    // ============================================================
    // getEntry(int i) — Accessor for entries vector.
    // ============================================================
    public Unit getEntry(int i)
    {
        return (Unit) entries.elementAt(i);
    }

    // ============================================================
    // runLoop() — The main automation loop.
    //
    // Runs while messageMode is set. Each pass picks a target
    // unit, sends the commands for it and waits (up to 30 polls
    // of 95ms) for the responses. Stops when no target remains
    // or an error occurs.
    // ============================================================
    private void runLoop()
    {
        while (GameOverlay.messageMode)
        {
            Object obj = null;
            Object obj1 = null;
            int k = 0;
            try
            {
                Thread.sleep(95L);

                Unit targetEntry = findEntry();
                TowerType lvlInfo = targetEntry != null ? GameResources.findLevel(targetEntry.typeId) : null;

                if (targetEntry != null && lvlInfo != null)
                {
                    GameOverlay.line4Text = CipherTableWorker.decryptString("") + lvlInfo.label;

                    if (!hasBlockingEntry())
                    {
                        if (targetEntry.phase != 1)
                        {
                            PacketSender.getInstance().sendIntShortCommand(0xC, targetEntry.rowIndex);
                            PacketSender.getInstance().sendShortByteIntCommand(-502, (byte) 0, 2);

                            // Wait for the player to report busy
                            for (int l2 = 0; l2 < 30 && GameOverlay.messageMode && !GameCanvas.musicPlayer.busy; l2++)
                            {
                                Thread.sleep(95L);
                            }

                            ItemData item = (ItemData) InventoryScreen.instance.historyItems.elementAt(0);
                            byte[][] updatedGrid = new byte[InventoryScreen.instance.historyItems.size()][6];
                            updatedGrid[0][5] = item.quantity;
                            PacketSender.getInstance().sendByteGrid(
                                (short) InventoryScreen.instance.historyItems.size(),
                                InventoryScreen.instance.gridId,
                                updatedGrid);

                            GameCanvas.musicPlayer.busy = false;

                            // Wait for an overlay to appear
                            for (int l2 = 0; l2 < 30 && GameOverlay.messageMode && GameCanvas.overlay == null; l2++)
                            {
                                Thread.sleep(95L);
                            }

                            GameCanvas.musicPlayer.busy = false;
                            GameCanvas.overlay = null;
                        }

                        fastMode = (kind - targetEntry.startTick > 5);

                        GameCanvas.musicPlayer.busy = false;
                        GameCanvas.overlay = null;

                        PacketSender.getInstance().sendIntShortCommand(0xB, targetEntry.rowIndex);
                        PacketSender.getInstance().sendShortByteIntCommand(-502, (byte) 0, 2);

                        for (int l2 = 0; l2 < 30 && GameOverlay.messageMode
                             && !GameCanvas.musicPlayer.busy && GameCanvas.overlay == null; l2++)
                        {
                            Thread.sleep(95L);
                        }

                        // Level verification: run the setup when requirements are not met
                        if (TaskThread.enabled)
                        {
                            Thread.sleep(95L);
                            if (!checkLevels())
                            {
                                runSetup();
                                continue;
                            }
                        }

                        GameCanvas.musicPlayer.busy = false;
                        sendLevels();

                        for (int l2 = 0; l2 < 30 && GameOverlay.messageMode
                             && GameCanvas.overlay == null; l2++)
                        {
                            Thread.sleep(95L);
                        }

                        GameCanvas.overlay = null;
                        continue;
                    }

                    GameOverlay.hideOverlay();
                }
                else
                {
                    GameOverlay.hideOverlay();
                }
            }
            catch (Exception exception)
            {
                GameOverlay.hideOverlay();
                continue;
            }
            break;
        }

        GameOverlay.hideOverlay();
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString("") + String.valueOf(kind));
    }

    // ============================================================
    // hasBlockingEntry() — Returns false as soon as a unit in the
    // slot menu (tab 5) or in GameState.units has a status other
    // than 0 and 4 and a slot value in [35, kind); true otherwise.
    // ============================================================
    private boolean hasBlockingEntry()
    {
        new ItemList().open((byte) 5, false);

        for (int i = 0; i < ItemList.leftPanelItems.size(); i++)
        {
            Unit entry = (Unit) ItemList.leftPanelItems.elementAt(i);
            TowerType item = GameResources.findLevel(entry.typeId);

            if (entry.status != 0 && entry.status != 4
                && item.slots[0] < kind
                && item.slots[0] >= 35)
            {
                return false;
            }
        }

        for (int i = 0; i < GameState.units.size(); i++)
        {
            Unit lvl = (Unit) GameState.units.elementAt(i);
            TowerType item = GameResources.findLevel(lvl.typeId);

            if (lvl.status != 0 && lvl.status != 4
                && item.slots[0] < kind
                && item.slots[0] >= 35)
            {
                return false;
            }
        }

        return true;
    }

    // ============================================================
    // sendLevels() — Sends a grid holding the quantities of the
    // first two history items.
    // ============================================================
    private void sendLevels()
    {
        ItemData item1 = (ItemData) InventoryScreen.instance.historyItems.elementAt(1);
        ItemData item0 = (ItemData) InventoryScreen.instance.historyItems.elementAt(0);

        byte[][] updatedGrid = new byte[InventoryScreen.instance.historyItems.size()][6];
        updatedGrid[0][5] = item0.quantity;
        updatedGrid[1][5] = item1.quantity;

        PacketSender.getInstance().sendByteGrid(
            (short) InventoryScreen.instance.historyItems.size(),
            InventoryScreen.instance.gridId,
            updatedGrid);
    }

    // ============================================================
    // findEntry() — Returns the first unit in GameState.units with
    // status 1 and a slot value in [35, kind), or null.
    // ============================================================
    public Unit findEntry()
    {
        Unit targetEntry = null;

        for (int i = 0; i < GameState.units.size(); i++)
        {
            Unit candidate = (Unit) GameState.units.elementAt(i);
            TowerType type = GameResources.findLevel(candidate.typeId);

            if (candidate.status == 1
                && type.slots[0] < kind
                && type.slots[0] >= 35)
            {
                return candidate;
            }
        }

        return targetEntry;
    }

    public static void setMode(int mode)
    {
        ActionThread3.mode = mode;
    }

    // ============================================================
    // pickEntry() — Returns the last unit, or the one before it
    // when the last unit's tower label contains the given text.
    // ============================================================
    private Unit pickEntry()
    {
        Unit lastEntry = (Unit) GameState.units.elementAt(GameState.units.size() - 1);
        TowerType type = GameResources.findLevel(lastEntry.typeId);

        if (type.label.contains(Messages.get("")))
        {
            return (Unit) GameState.units.elementAt(GameState.units.size() - 2);
        }

        return lastEntry;
    }

    // ============================================================
    // runSetup() — selectLabel(), selectMatch() and sendConfig(),
    // with a 175ms pause after each. Errors are ignored.
    // ============================================================
    private void runSetup()
    {
        try
        {
            selectLabel();
            GameUtil.sleep(175L);
            selectMatch();
            GameUtil.sleep(175L);
            sendConfig();
            GameUtil.sleep(175L);
        }
        catch (Exception exception) {}
    }

    // ============================================================
    // startItem(int index) — Runs AddItemAction2 for the screen
    // item at index, with count levels[1]*5, then resets state.
    // ============================================================
    public void startItem(int index)
    {
        int amount = 0;

        PlaceItemTask placeTask = new PlaceItemTask(InventoryScreen.instance);
        Animation screenItem = (Animation) GameCanvas.gameScreen.screenItems.elementAt(index);
        Animation menuItem = GameResources.findItemByKey((short) (screenItem.key));
        ItemStack item = ItemStack.findById((short) (screenItem.key));

        if (item != null)
        {
            amount = item.amount;
        }

        ActionPlanner searchAction = new ActionPlanner(placeTask, menuItem, screenItem, amount);

        AddItemAction2 addAction = new AddItemAction2(
            searchAction,
            screenItem,
            amount,
            levels[1] * 5,
            menuItem
        );

        addAction.execute();
        new ResetStateAction(InventoryScreen.instance).execute();
    }

    // ============================================================
    // sendRepeated(int key) — Sends levels[0] * (fastMode ? 1 : 5)
    // taps for key, 25ms apart. A failed tap is retried.
    // ============================================================
    public void sendRepeated(int key)
    {
        int multiplier = fastMode ? 1 : 5;
        int i = 0;
        int j = levels[0] * multiplier;

        while (i < j)
        {
            try
            {
                PacketSender.getInstance().sendByteValue(key);
                GameUtil.sleep(25L);
                i++;
            }
            catch (Exception exception) {}
        }
    }

    // ============================================================
    // selectLabel() — Sends command 6, waits 500ms, then starts
    // the screen item whose label equals labels[1] + suffix.
    // ============================================================
    public void selectLabel()
    {
        String targetLabel = labels[1] + Messages.get("");

        PacketSender.getInstance().sendShortCommand5((short) (6));
        GameUtil.sleep(500L);

        for (int i = 0; i < GameCanvas.gameScreen.screenItems.size(); i++)
        {
            Animation item = (Animation) GameCanvas.gameScreen.screenItems.elementAt(i);
            if (item.label.equals(targetLabel))
            {
                startItem(i);
                return;
            }
        }
    }

    // ============================================================
    // selectMatch() — Finds the first item whose label contains
    // labels[0] plus a suffix chosen by fastMode and sends
    // repeated taps for its key.
    // ============================================================
    public void selectMatch()
    {
        String suffix = fastMode ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("");

        for (int i = 0; i < GameResources.itemList.size(); i++)
        {
            Animation item = (Animation) GameResources.itemList.elementAt(i);
            if (item.label.contains(labels[0] + suffix))
            {
                sendRepeated(item.key);
                return;
            }
        }
    }

    // ============================================================
    // sendGridUpdate() — Sends the quantities of the first two
    // history items; in fastMode the first one goes to column 3
    // instead of 5. Then triggers the holder and refreshes.
    // ============================================================
    public static void sendGridUpdate()
    {
        int offset = 0;
        if (fastMode)
        {
            offset = 2;
        }

        ItemData item0 = (ItemData) InventoryScreen.instance.historyItems.elementAt(0);
        ItemData item1 = (ItemData) InventoryScreen.instance.historyItems.elementAt(1);

        byte[][] updatedGrid = new byte[InventoryScreen.instance.historyItems.size()][6];
        updatedGrid[0][5 - offset] = item0.quantity;
        updatedGrid[1][5] = item1.quantity;

        PacketSender.getInstance().sendByteGrid(
            (short) InventoryScreen.instance.historyItems.size(),
            InventoryScreen.instance.gridId,
            updatedGrid);

        InventoryScreen.instance.actionHolder.holder.execute();

        GameCanvas.refreshScreen();
    }

    // ============================================================
    // checkLevels() — Stores quantities and texts of the first two
    // history items, looks up their index and kind values and
    // returns whether both requirements are met (the first one
    // is always treated as met in fastMode).
    // ============================================================
    public boolean checkLevels()
    {
        ItemData item0 = (ItemData) InventoryScreen.instance.historyItems.elementAt(0);
        ItemData item1 = (ItemData) InventoryScreen.instance.historyItems.elementAt(1);

        levels[0] = item0.quantity;
        levels[1] = item1.quantity;
        labels[0] = item0.text;
        labels[1] = item1.text;

        int i1 = lookupIndex(labels[0]);
        int j1 = lookupIndex(labels[1]);

        indices[0] = lookupKind(labels[0]);
        indices[1] = lookupKind(labels[1]);

        boolean item0Ok = hasRequirement(item0, i1);

        boolean item1Ok = hasRequirement(item1, j1);

        if (fastMode)
        {
            item0Ok = true;
        }

        return item0Ok && item1Ok;
    }

    // ============================================================
    // lookupIndex(String label) — Returns the table value of the
    // first entry contained in label, or -1 if none matches.
    // ============================================================
    public int lookupIndex(String label)
    {
        String[] labelTable = {CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
        int[] indexTable = {};

        for (int i = 0; i < labelTable.length; i++)
        {
            if (label.contains(labelTable[i]))
            {
                return indexTable[i];
            }
        }

        return -1;
    }

    // ============================================================
    // lookupKind(String label) — Returns the kind value of the
    // first entry contained in label, or -1 if none matches.
    // ============================================================
    public int lookupKind(String label)
    {
        String[] labelTable = {Messages.get(""), Messages.get(""), Messages.get(""),
            Messages.get(""), Messages.get(""), Messages.get(""),
            Messages.get(""), Messages.get(""), Messages.get(""),
            Messages.get("")};
        int[] kindTable =         {};

        for (int i = 0; i < labelTable.length; i++)
        {
            if (label.contains(labelTable[i]))
            {
                return kindTable[i];
            }
        }

        return -1;
    }

    // ============================================================
    // sendConfig() — Unless fastMode, configures slot -11 with
    // indices[0] and waits 75ms; then configures slot -12 with
    // indices[1].
    // ============================================================
    public void sendConfig()
    {
        if (!fastMode)
        {
            PacketSender.getInstance().sendShortCommand5((short) (-11));
            PacketSender.getInstance().sendShortByteIntCommand(-11, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(-11, (byte) 1, indices[0]);

            GameUtil.sleep(75L);
        }

        PacketSender.getInstance().sendShortCommand5((short) (-12));
        PacketSender.getInstance().sendShortByteIntCommand(-12, (byte) 0, 0);
        PacketSender.getInstance().sendShortByteIntCommand(-12, (byte) 1, indices[1]);
    }

    // ============================================================
    // hasRequirement(ItemData item, int index) — True if a file
    // item has the given id and an amount of at least the item's
    // quantity.
    // ============================================================
    public boolean hasRequirement(ItemData item, int index)
    {
        byte k = item.quantity;
        for (int l = 0; l < InventoryScreen.instance.fileItems.size(); l++)
        {
            ItemStack cfgItem = (ItemStack) InventoryScreen.instance.fileItems.elementAt(l);
            if (cfgItem.itemId == index && cfgItem.amount >= k)
            {
                return true;
            }
        }
        return false;
    }

    // ============================================================
    // cinitclone() — Static field initialization, called from
    // the static block.
    // ============================================================
    public static void cinitclone()
    {
        active = false;
        labels = new String[2];
        levels = new int[2];
        indices = new int[2];
        mode = 0;
        ready = false;
        fastMode = false;
        entries = new Vector();
    }

    // ============================================================
    // clears() — Resets all static members.
    // ============================================================
    public static void clears()
    {
        active = false;
        labels = null;
        levels = null;
        indices = null;
        mode = 0;
        ready = false;
        fastMode = false;
        entries = null;
    }
}
