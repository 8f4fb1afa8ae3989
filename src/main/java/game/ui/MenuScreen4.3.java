package game.ui;

import java.util.Vector;
import javax.microedition.lcdui.Image;

// Menu screen with a grid of slots; the state in cellKinds selects the layout and soft-key actions.
public final class MenuScreen4 extends BaseScreen {
    public static MenuScreen4 instance;
    public int width;
    public int selected;
    public int columns = 7;
    public int rows;
    public int cellSize;
    private int panelX;
    private int panelY;
    private String[] labels;
    public String currentLabel;
    private String previousLabel;
    public Vector items;
    private Vector cachedList;
    public boolean disabled;
    private boolean showPreview;
    private int lastIndex;
    public static int x;
    public static int currentTab;
    private static int pageIndex;
    public static byte[] cellKinds;
    private Vector pending;
    public Vector bagItems;
    public Vector altItems;
    public Vector extraItems;
    public Vector actions;
    public Vector filteredItems;
    private Item2[] slots;
    private short[][] positions;
    public static byte category;
    public static Actor controller;
    public static boolean useAltList;
    public static byte altKind;
    int rowOffset;
    int lastStateIndex;
    public int originX;
    public int originY;
    public int choice;
    public Image icon;

    private void refreshFilteredItems() {
        filteredItems = new Vector();
        int total = Actor.allItems.size();
        for (int i = 0; i < total; i++) {
            Item2 item = (Item2) Actor.allItems.elementAt(i);
            ItemInfo info = GameAssets.findTemplate(item.templateId);
            if ((info.typeCode == 14 || info.typeCode == 15 || info.typeCode == 16
                    || info.typeCode == 17 || info.typeCode == 18)
                    && item.category == category) {
                filteredItems.addElement(item);
            }
        }
    }

    private void layoutForCell() {
        pageIndex = 0;
        super.primaryItem = null;
        showPreview = false;
        cachedList = null;
        positions = null;
        items.removeAllElements();
        panelX = 1;
        panelY = 35;
        if (cellKinds.length > 1) {
            previousLabel = currentLabel;
            currentLabel = labels[cellKinds[currentTab]];
        }
        rowOffset = 0;
        if (cellKinds[currentTab] != 0) {
            lastStateIndex = currentTab;
        }
        // Builds a label for the current state; the result is not used.
        new StringBuffer(Strings.text("")).append(cellKinds[currentTab]).toString();
        switch (cellKinds[currentTab]) {
            case 1: {
                panelX += 5;
                panelY -= 2;
                setGrid(117, 104, 3, 5, 97, 21);
                Vector v = new Vector();
                if (MainCanvas.mainMenu.player.secondSlot != -1) {
                    v.addElement(new MenuItem2(Strings.text(""), new OpenMenuAction2(this)));
                }
                if (MainCanvas.mainMenu.player.hasExtraAction) {
                    v.addElement(new MenuItem2(Strings.text(""), new OpenDialogTask(this)));
                }
                if (v.size() == 1) {
                    super.primaryItem = (MenuItem2) v.elementAt(0);
                } else if (v.size() == 2) {
                    super.primaryItem = new MenuItem2(Strings.text(""), new ShowListAction2(this, v));
                }
                break;
            }
            case 2: {
                panelY += 13;
                setGrid(124, 94, 1, 5, 125, 19);
                break;
            }
            case 3: {
                super.primaryItem = null;
                panelX += 5;
                panelY += 7;
                selected = 0;
                setGrid(114, 30, MainCanvas.mainMenu.player.maxCount(), 1, 23, 20);
                break;
            }
            case 4: {
                secondaryItem = null;
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                setGrid(134, 95, 1, 10, 50, 12);
                break;
            }
            case 5:
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                setGrid(134, 95, 1, Actor.actorList.size(), 130, 32);
                break;
            case 6:
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                clearList();
                setGrid(134, 95, 1, pending.size(), 130, 15);
                pending.removeAllElements();
                break;
            case 0:
                showPreview = true;
                setItems(buildEntries());
                setGrid(126, 90, 7, rows, 18, 18);
                if (MainCanvas.mainMenu.player.stage <= 1) {
                    super.primaryItem = new MenuItem2(Strings.text(""), new RedrawTask(this));
                } else {
                    super.primaryItem = new MenuItem2(Strings.text(""), new BuildMenuTask(this));
                }
                break;
            case 7:
                panelX += 5;
                panelY += 7;
                super.primaryItem = null;
                resetSelection();
                break;
            case 8:
                panelX += 9;
                panelY -= 5;
                currentLabel = Strings.text("");
                secondaryItem = new MenuItem2(Strings.text(""), new ResetAction7(this));
                super.primaryItem = new MenuItem2(Strings.text(""), new InitMenuTask(this));
                break;
            case 9:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                equipSlot(MainCanvas.mainMenu.selection, -1);
                setItems(items);
                setTitleItem(-1);
                break;
            case 10:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                resetSlot(MainCanvas.mainMenu.selection);
                setItems(items);
                super.primaryItem = new MenuItem2(Strings.text(""), new TileClickAction(this));
                break;
            case 11:
            case 12:
            case 13:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                equipSlot(MainCanvas.mainMenu.selection, cellKinds[currentTab] - 11);
                setItems(items);
                setTitleItem(cellKinds[currentTab] - 11);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                equipSlot(MainCanvas.mainMenu.selection, cellKinds[currentTab] - 6);
                setItems(items);
                setTitleItem(cellKinds[currentTab] - 6);
                break;
            case 19: {
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                prepareBuild();
                setItems(items);
                super.primaryItem = new MenuItem2(Strings.text(""), new BuildAction(this));
                break;
            }
            case 20: {
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                prepareAttack();
                setItems(items);
                super.primaryItem = new MenuItem2(Strings.text(""), new SelectTargetTask(this));
                String s2 = currentLabel;
                currentLabel = new StringBuffer(String.valueOf(s2)).append(Strings.text("")).append(currentTab + 1).toString();
                break;
            }
            case 21:
                panelX++;
                panelY -= 6;
                setItems(items);
                setGrid(126, 110, 3, 5, 20, 23);
                resetSelection();
                refreshPanels();
                break;
            case 22:
            case 23: {
                showPreview = true;
                panelX += 9;
                panelY = panelY;
                selected = 0;
                moveByPage(0);
                setGrid(108, 90, 6, rows, 18, 18);
                resetSelection();
                super.primaryItem = new MenuItem2(cellKinds[currentTab] == 22 ? Strings.text("") : Strings.text(""), new SelectAction5(this));
                break;
            }
            case 24: {
                showPreview = true;
                setGrid(126, 90, 7, rows, 18, 18);
                setItems(buildEquipmentList());
                super.primaryItem = new MenuItem2(Strings.text(""), new OptionsThread(this, 1999));
                break;
            }
            case 25: {
                disabled = false;
                panelX++;
                panelY -= 4;
                setItems(items);
                setGrid(126, 110, 3, 5, 20, 23);
                if (useAltList) {
                    filterVisibleItems(false, 1, altKind);
                } else {
                    currentLabel = Strings.text("");
                    filterVisibleItems(false, 2, altKind);
                }
                secondaryItem = new MenuItem2("", new CallbackTask(this));
                refreshPanels();
                break;
            }
            case 26:
                panelX++;
                panelY -= 4;
                setGrid(126, 108, 5, 1, 20, 18);
                positions = new short[][]{{(short) (width / 2 - 44), 20}, {(short) (width / 2 + 26), 20}, {(short) (width / 2 - 10), 43}, {(short) (width / 2 - 44), 65}, {(short) (width / 2 + 26), 65}};
                filterVisibleItems(true, 1, 0);
                extraItems = new Vector();
                secondaryItem = new MenuItem2(Strings.text(""), new ResetMenuAction(this));
                super.primaryItem = new MenuItem2(Strings.text(""), new ShowItemAction(this));
                break;
            case 27: {
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                if (pending == null) {
                    pending = new Vector();
                }
                setGrid(134, 95, 1, pending.size(), 130, 15);
                super.primaryItem = new MenuItem2(Strings.text(""), new PendingAction(this));
                break;
            }
            case 28: {
                panelX++;
                panelY -= 4;
                int size = extraItems.size() / 2;
                if (size < 6) {
                    size = 6;
                }
                setGrid(126, 108, size, 3, 20, 18);
                secondaryItem = new MenuItem2(Strings.text(""), new ResumeAction3(this));
                super.primaryItem = new MenuItem2(Strings.text(""), new UpdateMenuAction(this));
                break;
            }
            case 29: {
                setItems(buildSlotList());
                int count = 0;
                for (int slot = 0; slot < MainCanvas.mainMenu.stockSlots.length; slot++) {
                    if (MainCanvas.mainMenu.stockSlots[slot].count > 0) {
                        count++;
                    }
                }
                for (int res = 0; res < MainCanvas.mainMenu.reserveSlots.length; res++) {
                    if (MainCanvas.mainMenu.reserveSlots[res].count > 0) {
                        count++;
                    }
                }
                if (count < 5) {
                    count = 5;
                }
                setGrid(126, 100, 1, count, 126, 20);
                disabled = true;
                break;
            }
            case 30: {
                setItems(buildSlotList());
                setGrid(126, 100, 1, 6, 126, 20);
                disabled = true;
                break;
            }
            case 127: {
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                int total = -1;
                equipSlot(MainCanvas.mainMenu.selection, total);
                setItems(items);
                total = -1;
                super.primaryItem = new MenuItem2(Strings.text(""), new OpenDialogAction(this, -1));
                break;
            }
            case 31:
                panelX += 5;
                panelY -= 2;
                setGrid(117, 104, 2, 5, 97, 21);
                break;
            case 32: {
                panelX++;
                panelY -= 4;
                setGrid(126, 108, 5, 1, 20, 18);
                short[][] pos = new short[5][];
                short[] p1 = new short[2];
                p1[0] = (short) (width / 2 - 44);
                pos[0] = p1;
                short[] p2 = new short[2];
                p2[0] = (short) (width / 2 + 26);
                pos[1] = p2;
                pos[2] = new short[]{(short) (width / 2 - 10), 20};
                pos[3] = new short[]{(short) (width / 2 - 44), 42};
                pos[4] = new short[]{(short) (width / 2 + 26), 42};
                positions = pos;
                for (int i = 0; i < slots.length; i++) {
                    slots[i] = null;
                }
                refreshFilteredItems();
                extraItems = new Vector();
                secondaryItem = new MenuItem2("", new ConfirmAction(this));
                super.primaryItem = new MenuItem2(Strings.text(""), new CollectItemsTask(this));
                break;
            }
        }
        if (selected >= rows * columns - 1) {
            selected = 0;
        }
    }

    private Vector buildSlotList() {
        Vector list = new Vector();
        int index = 0;
        int total = MainCanvas.mainMenu.stockSlots.length;
        int i = 0;
        while (i < total) {
            int slot = i;
            if (MainCanvas.mainMenu.stockSlots[i].count > 0) {
                list.addElement(new ScrollLabel(this, "", new NoOpAction3(this), slot, index));
                index++;
            }
            i++;
        }
        int res = MainCanvas.mainMenu.reserveSlots.length;
        for (int j = 0; j < res; j++) {
            int slot = j;
            if (MainCanvas.mainMenu.reserveSlots[j].count > 0) {
                list.addElement(new ScrollingItem2(this, "", new EmptyAction4(this), slot, index));
                index++;
            }
        }
        return list;
    }

    protected final void submitRecords() {
        if (extraItems.size() == 0) {
        }
        byte[][] table = new byte[actions.size()][6];
        int totalMembers = extraItems.size();
        for (int i = 0; i < totalMembers; i++) {
            Profile profile = (Profile) extraItems.elementAt(i);
            int count = actions.size();
            for (int j = 0; j < count; j++) {
                RecordData2 record = (RecordData2) actions.elementAt(j);
                int offset;
                if ((offset = profile.code - record.level) > 5) {
                    continue;
                }
                table[j][offset] = (byte) profile.slotValue;
                break;
            }
        }
        MainCanvas.showChoice(Labels.label(""), new ProfileSaveTask(this, table));
    }

    protected final void openItemActions() {
        boolean flag = selected / columns < 2;
        Profile object = null;
        if (flag) {
            if (selected < extraItems.size()) {
                object = (Profile) extraItems.elementAt(selected);
            }
        } else if (selected % columns < altItems.size()) {
            object = (Profile) altItems.elementAt(selected % columns);
        }
        if (object == null) {
            return;
        }
        Profile target = object;
        int px1 = selected % columns * cellSize - x;
        int py1 = selected / columns * cellSize;
        short code1 = object.code;
        Vector items = new Vector();
        items.addElement(new MenuItem2(!flag ? Labels.label("") : Labels.label(""), new MoveProfileAction(this, flag, target)));
        items.addElement(new MenuItem2(Labels.label(""), new CommandTask2(this, code1, px1, py1)));
        MainCanvas.mapScreen.showTileMenu(items, 2);
    }

    public final void refreshIcons() {
        int total = controller.actorItems.size();
        for (int i = 0; i < total; i++) {
            Item2 item = (Item2) controller.actorItems.elementAt(i);
            GameAssets.findTemplate(item.templateId);
        }
    }

    private MenuItem2 createSlotButton(Profile profile, int px1, int py1) {
        return new MenuItem2(CipherWorker.decrypt(""), new SendCheckAction(this, profile, px1, py1));
    }

    public final Vector buildEquipmentList() {
        Vector list = new Vector();
        int total = bagItems.size();
        for (int i = 0; i < total; i++) {
            int i2 = i;
            list.addElement(new IconItem(this, "", new SlotDrawCommand(this, i2), i2));
        }
        return list;
    }

    protected final void openItemMenu(Item2 item, short itemId) {
        resetPending();
        MainCanvas.messageBox.show(Labels.label(""), new NumberInputAction2(this, item, itemId), 1, 10, true);
        MessageBox box = MainCanvas.messageBox;
        MainCanvas.activeLayer = box;
    }

    public final void renderItem(Item2 item, short units, int gridX, boolean facing) {
        PacketSender.getInstance().sendItemUse(originX, originY, item, units, gridX, facing);
    }

    public final void filterVisibleItems(boolean useGroup, int kind, int side) {
        altItems.removeAllElements();
        Vector source = side == 0 ? BoardView.homeSlots : BoardView.awaySlots;
        int count = source.size();
        for (int i = 0; i < count; i++) {
            Profile profile = (Profile) source.elementAt(i);
            GameConstants sprite = GameAssets.findSprite(profile.code);
            if (!useGroup) {
                if (sprite.kind == kind) {
                    altItems.addElement(profile);
                }
            } else if (sprite.group == kind) {
                altItems.addElement(profile);
            }
        }
        if (altItems.size() == 0) {
            MainCanvas.showPrompt(Labels.label(""), new OpenDialogAction2(this));
        }
    }
}
