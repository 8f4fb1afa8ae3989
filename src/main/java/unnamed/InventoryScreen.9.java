package unnamed;

import java.util.Vector;

public final class InventoryScreen extends BaseScreen {
    public static InventoryScreen instance;
    private String[] slotNames;
    private byte[] charBuffer;
    public int selectedIndex;
    int pageOffset;
    public int cursor;
    public int choiceCount;
    private int[][] frames;
    public static byte mode;
    private short[][] cellOffsets;
    public int width;
    public static int stateIndex;
    public static byte[] cellTypes;
    public boolean quickMode;
    private Vector pendingItems;
    public Vector entries;
    public Vector items;
    public boolean choosing;
    public static GameState arena;

    private MenuItem2 makeEntry(ItemRecord2 itemRecord2, int i, byte b) {
        return new MenuItem2(KeyScheduleThread.decrypt(""), new LogAndRunAction(this, itemRecord2, i, b));
    }

    public final void openSelectedMenu() {
        if (this.choosing) {
            return;
        }
        ensureLoaded();
        ItemRecord2 element;
        int cursor = this.cursor;
        if (cellTypes[stateIndex] == 0) {
            cursor += pageOffset * 42;
        }
        // position in the whole list, handed on to the confirmation actions
        int index = cursor;
        int i = 0;
        ItemRecord2 element2;
        int n2;
        for (n2 = GameCanvas.gameScreen.player.counts.length, i = 1; i < n2; i++) {
            if (GameCanvas.gameScreen.player.counts[i] <= 0) {
                continue;
            }
            if ((cursor--) == 0) {
                int i2 = i;
                InventoryScreen p = this;
                Vector menu = new Vector();
                if (i2 >= 14 && i2 <= 18 && GameCanvas.gameScreen.player.gold > 0) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new TimeoutCheckAction(p)));
                } else {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SelectLevelCommand(p, i2)));
                }

                if (i2 < 14 || i2 >= 21) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new MenuBuilderTask(p, i2)));
                }

                menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ScreenOpener(p, i2)));

                GameCanvas.menuPopup.showList(menu, 2);
                return;
            }
        }

        if (cursor < BattleCanvas.bagItems.size()) {
            element2 = (ItemRecord2) BattleCanvas.bagItems.elementAt(cursor);
            Vector menu2 = new Vector();
            menu2.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new RemoveItemAction(this, element2)));
            menu2.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SlotThread(element2, 2000)));
            menu2.addElement(makeEntry(element2, 1, (byte) 0));

            GameCanvas.menuPopup.showList(menu2, 2);
            return;
        }
        cursor -= BattleCanvas.bagItems.size();
        if (cursor < BattleCanvas.equipItems.size()) {
            element = (ItemRecord2) BattleCanvas.equipItems.elementAt(cursor);
            if (quickMode) {
                Animation bodyName = Resources.findItemByKey(element.itemId);
                GameCanvas.showMessageQuiet(
                        new StringBuffer(KeyScheduleThread.decrypt("")).append(bodyName.frameTotal / 5)
                                .append(KeyScheduleThread.decrypt("")).toString(),
                        new RemoveSlotAction2(this, element, index));
                return;
            }

            Vector menu3 = new Vector();
            Animation item;
            if ((item = Resources.findItemByKey(element.itemId)) != null && item.kind == 4) {
                menu3.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ShowEntryAction2(this, element)));
            }
            menu3.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SlotThread(element, 2000)));
            menu3.addElement(makeEntry(element, 0, (byte) 1));

            GameCanvas.menuPopup.showList(menu3, 2);
            return;
        }
        cursor -= BattleCanvas.equipItems.size();
        if (cursor < BattleCanvas.consumeItems.size()) {
            element = (ItemRecord2) BattleCanvas.consumeItems.elementAt(cursor);
            if (quickMode) {
                Animation bodyName2 = Resources.findItemByKey(element.itemId);
                GameCanvas.showMessageQuiet(
                        new StringBuffer(KeyScheduleThread.decrypt("")).append(bodyName2.frameTotal / 5)
                                .append(KeyScheduleThread.decrypt("")).toString(),
                        new RemoveItemTask(this, element, index));
                return;
            }

            Vector menu5 = new Vector();
            Animation item2;
            if ((item2 = Resources.findItemByKey(element.itemId)) != null && item2.kind == 4) {
                menu5.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new DebugPrintAction(this, element)));
            }
            menu5.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SlotThread(element, 2000)));
            menu5.addElement(makeEntry(element, 0, (byte) 0));

            GameCanvas.menuPopup.showList(menu5, 2);
            return;
        }
        cursor -= BattleCanvas.consumeItems.size();
        if (cursor < GameState.materials.size()) {
            ItemData3 data = (ItemData3) GameState.materials.elementAt(cursor);
            Vector menu4 = new Vector();
            menu4.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ConfirmAction5(this, data)));

            GameCanvas.menuPopup.showList(menu4, 2);
            return;
        }

        Unit unit;
        Vector menu;

        cursor -= GameState.materials.size();
        if (cursor < GameState.inventory.size()) {
            MenuTask.setSelectedIndex(cursor);
            unit = (Unit) GameState.inventory.elementAt(cursor);
            if (!quickMode) {
                menu = new Vector();
                menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ConfirmAction2(this, unit)));
                if (unit.category == 1 && unit.quantity >= 50 && !Unit.isMidTier(unit.getLevel().tier)) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ShowDialogAction2(this, unit)));
                }

                menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SlotSaver(unit, 2000)));
                menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new DelegatingAction(this, unit)));
                if (unit.category == 0 || unit.category == 4) {
                    GameCanvas.menuPopup.showList(menu, 2);
                    return;
                }

                if (unit.category == 1) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ConfirmAction3(this, unit)));
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SendKeyAction(this, unit)));
                }

                if (unit.tag.equals("")) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SendItemAction3(this, unit)));
                }

                if (!(unit.tag.toLowerCase()).equals((GameCanvas.gameScreen.player.name).toLowerCase())) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new MoveAction(this, unit)));
                } else {
                    TowerType towerType8;
                    if ((towerType8 = Resources.findLevel(unit.infoId)).tier >= 3 && towerType8.tier <= 7 || towerType8.tier == 8 || towerType8.tier == 9) {
                        menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SelectItemCommand(this, unit)));
                    }
                }

                if (unit.lockState == 0) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SendCodeAction(this, unit)));
                }

                if (unit.lockState == 1) {
                    menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SendItemAction2(this, unit)));
                }

                menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new SendItemCodeAction(this, unit)));
                menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new ActionThread2(unit, 1999)));
                menu.addElement(new MenuItem2(KeyScheduleThread.decrypt(""), new MenuTask(this, 0)));
                GameCanvas.menuPopup.showList(menu, 2);
                return;
            }

            TowerType towerType9 = Resources.findLevel(unit.infoId);
            GameCanvas.showMessageQuiet(
                    new StringBuffer(KeyScheduleThread.decrypt("")).append(towerType9.sellValue / 5).append(KeyScheduleThread.decrypt("")).toString(),
                    new DeleteAction(this, unit, index));
        }
    }

    protected final void showItemInfo(Unit unit) {
        TowerType tier = Resources.findLevel(unit.infoId);
        if (tier.maxHp != 0 && tier.maxHp != GameCanvas.gameScreen.player.currentHp) {
            GameCanvas.showMessageQuiet(new StringBuffer(KeyScheduleThread.decrypt("")).append(Resources.elementNames[tier.maxHp])
                    .append(KeyScheduleThread.decrypt("")).toString());
            return;
        }

        short tier2;
        if (tier.level != -1 && tier.level != GameCanvas.gameScreen.player.currentId && ((tier2 = tier.tier) >= 3 && tier2 <= 7)) {
            GameCanvas.showMessageQuiet(
                    new StringBuffer(KeyScheduleThread.decrypt(""))
                            .append(OptionsScreen.levelData[tier.level][OptionsScreen.optionIndex].label).append(KeyScheduleThread.decrypt(""))
                            .toString());
            return;
        }

        if (tier.price > GameCanvas.gameScreen.player.funds) {
            GameCanvas.showMessageQuiet(new StringBuffer(KeyScheduleThread.decrypt("")).append(tier.price)
                    .append(KeyScheduleThread.decrypt("")).toString());
            return;
        }

        PacketSender.getInstance().sendShortCommand29(unit.rowIndex);
    }

    private void applyItemData(Unit unit, boolean description, int width, int countHint) {
        this.charBuffer = null;
        if (unit.slotCount > 0) {
            this.charBuffer = new byte[unit.slotCount];

            for (int i3 = 0; i3 < unit.slotCount; i3++) {
                this.charBuffer[i3] = -1;
            }

            byte b = 0;
            int i4 = 0;
            while (i4 < unit.modifiers.size()) {
                Stat stat;
                if ((stat = (Stat) unit.modifiers.elementAt(i4)).getKind(false) == 3) {
                    for (int i5 = 0; i5 < unit.slotRepeat; i5++) {
                        byte[] b2 = this.charBuffer;
                        byte b3 = b;
                        b = (byte) (b3 + 1);
                        b2[b3] = Resources.digitBytes[stat.getId() - 10];
                    }
                    break;
                }
                i4++;
            }
        }

        showDescription(unit.describe(description), width, countHint);
        if (!unit.initialized) {
            unit.initialized = true;
            PacketSender.getInstance().sendShortPairCommand(unit.rowIndex, (arena == null ? GameCanvas.gameScreen.player.levelId : arena.levelId));
        }
    }

    private void fillItemList(Vector animations, int target) {
        items.removeAllElements();
        int i = 0;
        int size = animations.size();
        Unit unit3;
        TowerType tier;
        for (int b = 0; b < size; b++) {
            if ((tier = Resources.findLevel((unit3 = (Unit) GameCanvas.gameScreen.units.elementAt(b)).infoId)).tier == target
                    || target == -1) {
                int i2 = i;
                ++i;
                items.addElement(new ItemIconEntry(this, "", new GridDrawAction(this, unit3, i2), unit3));
            }
        }
    }

    private void setTitle(int n) {
        super.leftItem = new MenuItem2(CipherTableWorker.decryptString(""), new UseSlotTask(this, n));
    }

    private void fillFilteredList(Vector items) {
        this.items.removeAllElements();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Animation bodyName2 = (Animation) items.elementAt(i);
            if (bodyName2.listed) {
                this.items.addElement(new IconButton(this, "", new InfoTextAction(this, bodyName2, i), bodyName2));
            }
        }
    }

    private void fillUnitList() {
        items.removeAllElements();
        int size = GameCanvas.gameScreen.units.size();
        for (int i = 0; i < size; i++) {
            Unit unit = (Unit) GameCanvas.gameScreen.units.elementAt(i);
            items.addElement(new IconItem(this, "", new MoveCursorAction(this, unit), unit));
        }
    }
}
