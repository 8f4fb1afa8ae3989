package game.ui2;

import java.util.Vector;

public final class ItemGridScreen2 extends BaseScreen {

    public static ItemGridScreen2 instance;
    public int viewWidth;
    public int currentOffset;
    private int[][] cellGrid;
    public int visibleRows;
    public Vector items;
    public boolean gridVisible;
    public boolean actionsLocked;
    public static int currentCategory;
    public static byte[] imageData;
    private Vector entryCache;
    public Vector listedEntries;
    private short[][] cellValues;
    public static byte displayMode;
    public static Actor activeOverlay;
    private byte[] scratch;
    int rowOffset;
    public int selectedEntry;
    private String[] labels;

    // The selection index runs over the filled slots first, then the ground,
    // carried and store items, the item kinds and finally the units.
    public final void showCellActions() {
        if (this.actionsLocked) return;
        updateSelection();
        int count = 42;
        int baseOffset = 0;
        if (imageData[currentCategory] == 0) {
            baseOffset = count * this.rowOffset;
        }
        int selIndex = baseOffset + this.currentOffset;
        int totalCells = 0;
        int[] slotCountArray = GameCanvas.playScreen.player.slotCounts;
        int numSlots = slotCountArray.length;
        for (int i = 1; i < numSlots; i++) {
            if (slotCountArray[i] > 0) {
                if (selIndex == totalCells) {
                    int slotIdx = i;
                    Vector menuItems = new Vector();
                    if (slotIdx >= 14 && slotIdx <= 18 && GameCanvas.playScreen.player.invSize > 0) {
                        MenuItem mi = new MenuItem(CipherWorker.decrypt(""), new TimeoutAction(this));
                        menuItems.addElement(mi);
                    } else {
                        SlotSelectAction action = new SlotSelectAction(this, slotIdx);
                        MenuItem mi = new MenuItem(CipherWorker.decrypt(""), action);
                        menuItems.addElement(mi);
                    }
                    if (slotIdx < 14 || slotIdx >= 21) {
                        LevelSelectAction2 levelAction = new LevelSelectAction2(this, slotIdx);
                        MenuItem mi = new MenuItem(CipherWorker.decrypt(""), levelAction);
                        menuItems.addElement(mi);
                    }
                    MenuOpenAction cancel = new MenuOpenAction(this, slotIdx);
                    MenuItem mi = new MenuItem(CipherWorker.decrypt(""), cancel);
                    menuItems.addElement(mi);
                    GameCanvas.board.showMenuList(menuItems, 2);
                    return;
                }
                totalCells++;
            }
        }
        if (selIndex - totalCells < PathFollower.groundItems.size()) {
            int cellIndex = selIndex - totalCells;
            ItemRecord item = (ItemRecord)PathFollower.groundItems.elementAt(cellIndex);
            Vector menuItems = new Vector();
            MenuItem pickup = new MenuItem(CipherWorker.decrypt(""), new DropItemAction(this, item));
            menuItems.addElement(pickup);
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new SlotThread(item, 2000));
            menuItems.addElement(info);
            menuItems.addElement(makeItemEntry(item, 1, (byte)0));
            GameCanvas.board.showMenuList(menuItems, 2);
            return;
        }
        totalCells += PathFollower.groundItems.size();
        if (selIndex - totalCells < PathFollower.carriedItems.size()) {
            ItemRecord item = (ItemRecord)PathFollower.carriedItems.elementAt(selIndex - totalCells);
            if (this.gridVisible) {
                Palette def = GameAssets.findSkill(item.id);
                int price = def.costValue / 5;
                GameCanvas.showChoice(CipherWorker.decrypt("") + price + CipherWorker.decrypt(""), new ClearSlotAction(this, item, selIndex));
                return;
            }
            Vector menuItems = new Vector();
            Palette def = GameAssets.findSkill(item.id);
            if (def != null && def.tintGreen == 4) {
                MenuItem rollback = new MenuItem(CipherWorker.decrypt(""), new PrintPacketAction(this, item));
                menuItems.addElement(rollback);
            }
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new SlotThread(item, 2000));
            menuItems.addElement(info);
            menuItems.addElement(makeItemEntry(item, 0, (byte)1));
            GameCanvas.board.showMenuList(menuItems, 2);
            return;
        }
        totalCells += PathFollower.carriedItems.size();
        if (selIndex - totalCells < PathFollower.storeItems.size()) {
            ItemRecord item = (ItemRecord)PathFollower.storeItems.elementAt(selIndex - totalCells);
            if (this.gridVisible) {
                Palette def = GameAssets.findSkill(item.id);
                int price = def.costValue / 5;
                GameCanvas.showChoice(CipherWorker.decrypt("") + price + CipherWorker.decrypt(""), new BuyAction(this, item, selIndex));
                return;
            }
            Vector menuItems = new Vector();
            Palette def = GameAssets.findSkill(item.id);
            if (def != null && def.tintGreen == 4) {
                LogAction actionpn = new LogAction(this, item);
                MenuItem pn = new MenuItem(CipherWorker.decrypt(""), actionpn);
                menuItems.addElement(pn);
            }
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new SlotThread(item, 2000));
            menuItems.addElement(info);
            menuItems.addElement(makeItemEntry(item, 0, (byte)0));
            GameCanvas.board.showMenuList(menuItems, 2);
            return;
        }
        totalCells += PathFollower.storeItems.size();
        if (selIndex - totalCells < Actor.itemKinds.size()) {
            ItemData shopItem = (ItemData)Actor.itemKinds.elementAt(selIndex - totalCells);
            Vector menuItems = new Vector();
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new ConfirmCommand(this, shopItem));
            menuItems.addElement(info);
            GameCanvas.board.showMenuList(menuItems, 2);
            return;
        }
        totalCells += Actor.itemKinds.size();
        if (selIndex - totalCells < Actor.units.size()) {
            Vector menuItems;
            Unit2 unit;
            MenuWorker.setSelection(selIndex - totalCells);
            unit = (Unit2)Actor.units.elementAt(selIndex - totalCells);
            if (!this.gridVisible) {
                menuItems = new Vector();
                MenuItem startItem = new MenuItem(CipherWorker.decrypt(""), new StartAction2(this, unit));
                menuItems.addElement(startItem);
                if (unit.stage == 1 && unit.count >= 50 && !Unit2.isSpecialKind(unit.getTypeDef().kindCode)) {
                    MenuItem upgradeItem = new MenuItem(CipherWorker.decrypt(""), new ShowScreenAction(this, unit));
                    menuItems.addElement(upgradeItem);
                }
                MenuItem selectItem = new MenuItem(CipherWorker.decrypt(""), new SlotAction(unit, 2000));
                menuItems.addElement(selectItem);
                MenuItem removeItem = new MenuItem(CipherWorker.decrypt(""), new DelegatingAction(this, unit));
                menuItems.addElement(removeItem);
                if (unit.stage != 0 && unit.stage != 4) {
                    if (unit.stage == 1) {
                        MenuItem placeItem = new MenuItem(CipherWorker.decrypt(""), new PlayAction(this, unit));
                        menuItems.addElement(placeItem);
                        MenuItem mergeMenu = new MenuItem(CipherWorker.decrypt(""), new NotifyAction(this, unit));
                        menuItems.addElement(mergeMenu);
                    }
                    if (unit.tag.equals("")) {
                        MenuItem groupItem = new MenuItem(CipherWorker.decrypt(""), new ItemSender(this, unit));
                        menuItems.addElement(groupItem);
                    }
                    if (!unit.tag.toLowerCase().equals(GameCanvas.playScreen.player.playerName.toLowerCase())) {
                        MenuItem reportItem = new MenuItem(CipherWorker.decrypt(""), new SoundAction(this, unit));
                        menuItems.addElement(reportItem);
                    } else {
                        ItemData2 tdef = GameAssets.findUnitTemplate(unit.templateId);
                        if ((tdef.kindCode >= 3 && tdef.kindCode <= 7) || tdef.kindCode == 8 || tdef.kindCode == 9) {
                            MenuItem shareItem = new MenuItem(CipherWorker.decrypt(""), new RequestItemAction(this, unit));
                            menuItems.addElement(shareItem);
                        }
                    }
                    if (unit.lockState == 0) {
                        MenuItem teamItem = new MenuItem(CipherWorker.decrypt(""), new SendItemAction(this, unit));
                        menuItems.addElement(teamItem);
                    }
                    if (unit.lockState == 1) {
                        MenuItem joinItem = new MenuItem(CipherWorker.decrypt(""), new UnlockAction(this, unit));
                        menuItems.addElement(joinItem);
                    }
                    MenuItem mailItem = new MenuItem(CipherWorker.decrypt(""), new MessageText(this, unit));
                    menuItems.addElement(mailItem);
                    MenuItem globalItem = new MenuItem(CipherWorker.decrypt(""), new SlotActionThread(unit, 1999));
                    menuItems.addElement(globalItem);
                    MenuItem globalTranslateItem = new MenuItem(CipherWorker.decrypt(""), new MenuWorker(this, 0));
                    menuItems.addElement(globalTranslateItem);
                    GameCanvas.board.showMenuList(menuItems, 2);
                    return;
                }
                GameCanvas.board.showMenuList(menuItems, 2);
                return;
            }
            ItemData2 tdef = GameAssets.findUnitTemplate(unit.templateId);
            int price = tdef.timeCost / 5;
            GameCanvas.showChoice(CipherWorker.decrypt("") + price + CipherWorker.decrypt(""), new RemoveAction(this, unit, selIndex));
            return;
        }
    }

    private MenuItem makeItemEntry(final ItemRecord item, final int param, final byte action) {
        return new MenuItem(Strings.text(""), new PrintAction(this, item, param, action));
    }

    protected final void showInfo(Unit2 item) {
        ItemData2 typeDef = GameAssets.findUnitTemplate(item.templateId);
        if (typeDef.speed != 0 && typeDef.speed != GameCanvas.playScreen.player.level) {
            GameCanvas.showDialogSafe(MessageStrings.decode("") + GameAssets.speedNames[typeDef.speed] + MessageStrings.decode(""));
            return;
        }
        if (typeDef.element != -1 && typeDef.element != GameCanvas.playScreen.player.elementId && typeDef.kindCode >= 3 && typeDef.kindCode <= 7) {
            GameCanvas.showDialogSafe(MessageStrings.decode("") + ItemMenuScreen3.itemTable[typeDef.element][ItemMenuScreen3.selectedVariant].text + MessageStrings.decode(""));
            return;
        }
        if (typeDef.requiredCount > GameCanvas.playScreen.player.gold) {
            GameCanvas.showDialogSafe(MessageStrings.decode("") + typeDef.requiredCount + MessageStrings.decode(""));
            return;
        }
        PacketSender.getInstance().sendShort29(item.xPos);
    }

    private void loadTileFlags(Unit2 item, boolean flag, int count, int padding) {
        this.scratch = null;
        if (item.slotCount > 0) {
            this.scratch = new byte[item.slotCount];
            for (int idx = 0; idx < item.slotCount; ++idx) {
                this.scratch[idx] = -1;
            }
            byte scratchPos = 0;
            for (int i = 0; i < item.children.size(); i++) {
                Attribute att = (Attribute)item.children.elementAt(i);
                if (att.getKind(false) == 3) {
                    for (int s = 0; s < item.slotWidth; s++) {
                        this.scratch[scratchPos++] = GameAssets.iconMap[att.getItemCode() - 10];
                    }
                    break;
                }
            }
        }
        drawBag(item.describe(flag), count, padding);
        if (!item.initialized) {
            item.initialized = true;
            int type = activeOverlay == null ? GameCanvas.playScreen.player.accountId : activeOverlay.accountId;
            PacketSender.getInstance().sendTwoShorts(item.xPos, type);
        }
    }

    private void populateFiltered(Vector data, int iconIndex) {
        this.items.removeAllElements();
        int index = 0;
        int size = data.size();
        for (int i = 0; i < size; ++i) {
            Unit2 u = (Unit2)GameCanvas.playScreen.allItems.elementAt(i);
            ItemData2 t = GameAssets.findUnitTemplate(u.templateId);
            if (t.kindCode != iconIndex && iconIndex != -1) continue;
            int j = index++;
            ItemButton temp = new ItemButton(this, "", new DrawCellAction(this, u, j), u);
            this.items.addElement(temp);
        }
    }

    private void setRefreshAction(int data) {
        super.dataCounts = new MenuItem(CipherWorker.decrypt(""), new PlaceItemAction4(this, data));
    }

    private void populateVisible(Vector data) {
        this.items.removeAllElements();
        int size = data.size();
        for (int i = 0; i < size; ++i) {
            Palette d = (Palette)data.elementAt(i);
            int j = i;
            if (!d.visible) continue;
            IconButton button = new IconButton(this, "", new GridLabelAction(this, d, j), d);
            this.items.addElement(button);
        }
    }

    private void populateAllItems() {
        this.items.removeAllElements();
        int size = GameCanvas.playScreen.allItems.size();
        for (int i = 0; i < size; ++i) {
            Unit2 u = (Unit2)GameCanvas.playScreen.allItems.elementAt(i);
            IconItem item = new IconItem(this, "", new PlaceAction3(this, u), u);
            this.items.addElement(item);
        }
    }

}
