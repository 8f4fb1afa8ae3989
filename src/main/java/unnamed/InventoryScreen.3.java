package unnamed;

import java.util.Vector;

// Screen that lays out its pages, builds the record and item lists shown on them and the menu
// commands that go with them.
public final class InventoryScreen extends BaseScreen {
    public static InventoryScreen instance;
    public int width;
    public int selectedIndex;
    public int columns = 7;
    public int rows;
    public int cellWidth;
    private int offsetX;
    private int offsetY;
    private String[] pageTitles;
    public String currentLabel;
    private String previousLabel;
    public Vector items;
    private Vector filterList;
    public boolean showingRecords;
    private boolean choosing;
    private int lastAction;
    public static int x;
    public static int stateIndex;
    private static int counter;
    public static byte[] pageTypes;
    private Vector pendingItems;
    public Vector bagItems;
    public Vector filteredItems;
    public Vector entries;
    public Vector historyItems;
    public Vector matchingUnits;
    private Unit[] slots;
    private short[][] cellOffsets;
    public static byte typeFilter;
    public static GameState gameState;
    public static boolean godModeEnabled;
    public static byte gamePhase;
    int categoryIndex;
    int lastIndex;
    public int originX;
    public int originY;
    public int activeSlot;

    // Collects the units of the current type filter whose level category is 14 to 18.
    private void buildFilteredItems() {
        matchingUnits = new Vector();
        int size = GameState.allUnits.size();
        for (int i = 0; i < size; i++) {
            Unit unit = (Unit) GameState.allUnits.elementAt(i);
            TowerType tower = GameResources.findLevel(unit.levelId);
            if ((tower.category == 14 || tower.category == 15
                    || tower.category == 16 || tower.category == 17 || tower.category == 18) && unit.side == typeFilter) {
                matchingUnits.addElement(unit);
            }
        }
    }

    // Resets the screen and lays it out for the page type at stateIndex.
    private void buildPage() {
        counter = 0;
        super.leftItem = null;
        choosing = false;
        filterList = null;
        cellOffsets = null;
        items.removeAllElements();
        offsetX = 1;
        offsetY = 35;
        if (pageTypes.length > 1) {
            previousLabel = currentLabel;
            currentLabel = pageTitles[pageTypes[stateIndex]];
        }
        categoryIndex = 0;
        if (pageTypes[stateIndex] != 0) lastIndex = stateIndex;
        new StringBuffer(KeyScheduleThread.decrypt("")).append(pageTypes[stateIndex]).toString();
        switch (pageTypes[stateIndex]) {
            case 0: {
                choosing = true;
                setItems(buildEntries());
                setViewport(126, 90, 7, rows, 18, 18);
                if (GameCanvas.gameScreen.state.stage <= 1) {
                    super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new RestartAction(this));
                } else {
                    super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new LaunchLevelAction(this));
                }
                break;
            }
            case 1: {
                offsetX += 5;
                offsetY -= 2;
                setViewport(117, 104, 3, 5, 97, 21);
                Vector menu = new Vector();
                if (GameCanvas.gameScreen.state.slotIndex != -1) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new OpenShopTask(this)));
                }
                if (GameCanvas.gameScreen.state.hasBonus) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new OpenMenuTask(this)));
                }
                Vector menuItems = menu;
                if (menu.size() == 1) {
                    super.leftItem = (MenuItem2) menu.elementAt(0);
                } else if (menu.size() == 2) {
                    super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new ShowItemsCommand(this, menuItems));
                }
                break;
            }
            case 2:
                offsetY += 13;
                setViewport(124, 94, 1, 5, 125, 19);
                break;
            case 3:
                super.leftItem = null;
                offsetX += 5;
                offsetY += 7;
                selectedIndex = 0;
                setViewport(114, 30, GameCanvas.gameScreen.state.countRecords(), 1, 23, 20);
                break;
            case 4:
                centerItem = null;
                choosing = true;
                offsetX -= 4;
                offsetY -= 2;
                setViewport(134, 95, 1, 10, 50, 12);
                break;
            case 5:
                choosing = true;
                offsetX -= 4;
                offsetY -= 2;
                setViewport(134, 95, 1, GameState.spawnList.size(), 130, 32);
                break;
            case 6:
                choosing = true;
                offsetX -= 4;
                offsetY -= 2;
                prepareList();
                setViewport(134, 95, 1, pendingItems.size(), 130, 15);
                pendingItems.removeAllElements();
                break;
            case 7:
                offsetX += 5;
                offsetY += 7;
                super.leftItem = null;
                buildList();
                break;
            case 8:
                offsetX += 9;
                offsetY -= 5;
                currentLabel = KeyScheduleThread.decrypt("");
                centerItem = new MenuItem2(KeyScheduleThread.decrypt(""), new FetchDailyGiftAction(this));
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new FetchWinStreakAction(this));
                break;
            case 9:
                choosing = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.gameScreen.selection, -1);
                setItems(items);
                setSelectedSlot(-1);
                break;
            case 10:
                choosing = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillFilteredList(GameCanvas.gameScreen.selection);
                setItems(items);
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new PlaceItemTask(this));
                break;
            case 11:
            case 12:
            case 13:
                choosing = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.gameScreen.selection, pageTypes[stateIndex] - 11);
                setItems(items);
                setSelectedSlot(pageTypes[stateIndex] - 11);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                choosing = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.gameScreen.selection, pageTypes[stateIndex] - 6);
                setItems(items);
                setSelectedSlot(pageTypes[stateIndex] - 6);
                break;
            case 19:
                choosing = true;
                setViewport(126, 90, 1, 1, 18, 18);
                buildSkinList();
                setItems(items);
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new CycleSkinAction(this));
                break;
            case 20: {
                choosing = true;
                setViewport(126, 90, 1, 1, 18, 18);
                buildAltSkinList();
                setItems(items);
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new CycleSkinAction2(this));
                String label = currentLabel;
                currentLabel = new StringBuffer(String.valueOf(label)).append(KeyScheduleThread.decrypt("")).append(stateIndex + 1).toString();
                break;
            }
            case 21:
                offsetX++;
                offsetY -= 6;
                setItems(items);
                setViewport(126, 110, 3, 5, 20, 23);
                buildList();
                handleStateUpdate();
                break;
            case 22:
            case 23:
                choosing = true;
                offsetX += 9;
                offsetY = offsetY;
                selectedIndex = 0;
                scrollPage(0);
                setViewport(108, 90, 6, rows, 18, 18);
                buildList();
                super.leftItem = new MenuItem2((pageTypes[stateIndex] == 22) ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt(""), new DebugAction(this));
                break;
            case 24:
                choosing = true;
                setViewport(126, 90, 7, rows, 18, 18);
                setItems(buildRowItems());
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new StatusUpdateThread(this, 1999));
                break;
            case 25:
                showingRecords = false;
                offsetX++;
                offsetY -= 4;
                setItems(items);
                setViewport(126, 110, 3, 5, 20, 23);
                if (godModeEnabled) {
                    loadList(false, 1, gamePhase);
                } else {
                    currentLabel = KeyScheduleThread.decrypt("");
                    loadList(false, 2, gamePhase);
                }
                centerItem = new MenuItem2("", new CloseListAction(this));
                handleStateUpdate();
                break;
            case 26:
                offsetX++;
                offsetY -= 4;
                setViewport(126, 108, 5, 1, 20, 18);
                cellOffsets = new short[][]{{(short) (width / 2 - 44), 20}, {(short) (width / 2 + 26), 20}, {(short) (width / 2 - 10), 43}, {(short) (width / 2 - 44), 65}, {(short) (width / 2 + 26), 65}};
                loadList(true, 1, 0);
                entries = new Vector();
                centerItem = new MenuItem2(KeyScheduleThread.decrypt(""), new LoadGridItemsAction(this));
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new ShowConfirmAction(this));
                break;
            case 27:
                choosing = true;
                offsetX -= 4;
                offsetY -= 2;
                if (pendingItems == null) pendingItems = new Vector();
                setViewport(134, 95, 1, pendingItems.size(), 130, 15);
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new ConfirmPlacementAction(this));
                break;
            case 28: {
                offsetX++;
                offsetY -= 4;
                int count = entries.size() / 2;
                if (count < 6) count = 6;
                setViewport(126, 108, count, 3, 20, 18);
                centerItem = new MenuItem2(KeyScheduleThread.decrypt(""), new QueueItemAction(this));
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new ShowInventoryAction(this));
                break;
            }
            case 29: {
                setItems(buildRecordItems());
                int offset = 0;
                for (int j = 0; j < GameCanvas.gameScreen.slotRecords.length; j++) {
                    if (GameCanvas.gameScreen.slotRecords[j].amount > 0) {
                        offset++;
                    }
                }
                for (int j = 0; j < GameCanvas.gameScreen.extraRecords.length; j++) {
                    if (GameCanvas.gameScreen.extraRecords[j].amount > 0) {
                        offset++;
                    }
                }
                if (offset < 5) offset = 5;
                setViewport(126, 100, 1, offset, 126, 20);
                showingRecords = true;
                break;
            }
            case 30:
                setItems(buildRecordItems());
                setViewport(126, 100, 1, 6, 126, 20);
                showingRecords = true;
                break;
            case 31:
                offsetX += 5;
                offsetY -= 2;
                setViewport(117, 104, 2, 5, 97, 21);
                break;
            case 32: {
                offsetX++;
                offsetY -= 4;
                setViewport(126, 108, 5, 1, 20, 18);
                short[][] cells = new short[5][];
                cells[0] = new short[]{(short) (width / 2 - 44), 0};
                cells[1] = new short[]{(short) (width / 2 + 26), 0};
                cells[2] = new short[]{(short) (width / 2 - 10), 20};
                cells[3] = new short[]{(short) (width / 2 - 44), 42};
                cells[4] = new short[]{(short) (width / 2 + 26), 42};
                cellOffsets = cells;
                for (int j = 0; j < slots.length; j++) {
                    slots[j] = null;
                }
                buildFilteredItems();
                entries = new Vector();
                centerItem = new MenuItem2("", new ClearPanelAction(this));
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new CloseGridAction(this));
                break;
            }
            case 127:
                choosing = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.gameScreen.selection, -1);
                setItems(items);
                int slotLevel = -1;
                super.leftItem = new MenuItem2(KeyScheduleThread.decrypt(""), new ShowMenuAction2(this, slotLevel));
                break;
            default:
                break;
        }
        if (selectedIndex >= rows * columns - 1) selectedIndex = 0;
    }

    private Vector buildRecordItems() {
        Vector itemList = new Vector();
        int offset = 0;
        int length = GameCanvas.gameScreen.slotRecords.length;
        for (int j = 0; j < length; j++) {
            int keyIndex = j;
            if (GameCanvas.gameScreen.slotRecords[j].amount > 0) {
                itemList.addElement(new ScrollingTextItem(this, "", new ClearSlotAction(this), keyIndex, offset));
                offset++;
            }
        }
        int extraLength = GameCanvas.gameScreen.extraRecords.length;
        for (int j = 0; j < extraLength; j++) {
            int keyIndex = j;
            if (GameCanvas.gameScreen.extraRecords[j].amount > 0) {
                itemList.addElement(new ScrollingMenuItem(this, "", new ItemDetailsAction(this), keyIndex, offset));
                offset++;
            }
        }
        return itemList;
    }

    // Groups the entries by history item into a grid of quantities and asks for confirmation.
    protected final void addItem() {
        if (entries.size() == 0) {}
        byte[][] counts = new byte[historyItems.size()][6];
        int size = entries.size();
        for (int j = 0; j < size; j++) {
            ItemRecord2 rec = (ItemRecord2) entries.elementAt(j);
            int innerSize = historyItems.size();
            for (int i = 0; i < innerSize; i++) {
                ItemData data = (ItemData) historyItems.elementAt(i);
                int index;
                if ((index = rec.itemId - data.code) <= 5) {
                    counts[i][index] = (byte) rec.quantity;
                    break;
                }
            }
        }
        GameCanvas.showConfirm(CipherTableWorker.decodeBase64(""), new ConfirmAddItemAction(this, counts));
    }

    protected final void editItem() {
        boolean entry = selectedIndex / columns < 2;
        ItemRecord2 rec = null;
        if (entry) {
            if (selectedIndex < entries.size()) {
                rec = (ItemRecord2) entries.elementAt(selectedIndex);
            }
        } else if (selectedIndex % columns < filteredItems.size()) {
            rec = (ItemRecord2) filteredItems.elementAt(selectedIndex % columns);
        }
        if (rec == null) return;
        ItemRecord2 selected = rec;
        int cellX = selectedIndex % columns * cellWidth - x;
        int cellY = selectedIndex / columns * cellWidth;
        short value = rec.itemId;
        Vector actions = new Vector();
        actions.addElement(new MenuItem2(!entry ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt(""), new SetSlotCategoryAction(this, entry, selected)));
        actions.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new DeleteItemAction(this, value, cellX, cellY)));
        GameCanvas.musicPlayer.showMenu(actions, 2);
    }

    public final void refreshSlots() {
        int size = gameState.unitList.size();
        for (int i = 0; i < size; i++) {
            Unit unit = (Unit) gameState.unitList.elementAt(i);
            GameResources.findLevel(unit.levelId);
        }
    }

    private MenuItem2 createEntryCommand(ItemRecord2 rec, int cellX, int cellY) {
        return new MenuItem2(CipherTableWorker.decodeBase64(""), new ShowPopupAction(this, rec, cellX, cellY));
    }

    public final Vector buildRowItems() {
        Vector itemList = new Vector();
        int size = bagItems.size();
        for (int j = 0; j < size; j++) {
            int keyIndex = j;
            itemList.addElement(new SlotButton(this, "", new CloseRowAction(this, keyIndex), keyIndex));
        }
        return itemList;
    }

    protected final void openRecord(Unit unit, short slot) {
        clearSelection();
        GameCanvas.fieldScreen.show(CipherTableWorker.decodeBase64(""), new NumericInputAction(this, unit, slot), 1, 10, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public final void sendRecord(Unit unit, short slot, int levelId, boolean removing) {
        PacketSender.getInstance().sendItemUse(originX, originY, unit, slot, levelId, removing);
    }

    public final void loadList(boolean filter, int value, int source) {
        filteredItems.removeAllElements();
        Vector typeList = source == 0 ? GridItems.primaryItems : GridItems.secondaryItems;
        int size = typeList.size();
        for (int j = 0; j < size; j++) {
            ItemRecord2 rec = (ItemRecord2) typeList.elementAt(j);
            Animation meta = GameResources.findItemByKey(rec.itemId);
            if (!filter) {
                if (meta.kind == value) filteredItems.addElement(rec);
            } else if (meta.group == value) {
                filteredItems.addElement(rec);
            }
        }
        if (filteredItems.size() == 0) {
            GameCanvas.showPrompt(KeyScheduleThread.decrypt(""), new PopScreenAction(this));
        }
    }
}
