package game.ui2;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class ItemGridScreen2 extends BaseScreen {
    public static ItemGridScreen2 instance;

    private Unit2[] slots;
    public Image backgroundImage;
    private String[] captions;

    public int cursor;
    private int selectedIndex;
    private short[][] cellFlags;
    public int focusRow2;

    public int columns = 7;
    public int tabKind;
    public Vector entries;
    public Vector columnItems;
    public Vector extraItems;

    private Vector pendingItems;
    private int pendingState;

    private static byte[] fonts;
    private static byte[][] tileData;

    byte[] data;

    public static int currentCategory;

    public static Actor activeOverlay;
    public Vector bonusItems;
    public static byte[] imageData;
    private static byte[] bonusBytes;
    public int viewWidth;

    public final void commitChanges() {
        if (extraItems.size() > 0) {
            if (imageData[currentCategory] == 10) {
                PacketSender.getInstance().sendStackList(extraItems);
            } else if (imageData[currentCategory] == 19) {
                PacketSender.getInstance().sendItemCoordList(extraItems);
            } else {
                PacketSender.getInstance().sendItemList(extraItems);
            }
            extraItems.removeAllElements();
        }
        if (imageData[currentCategory] == 21 || imageData[currentCategory] == 25) {
            if (imageData[currentCategory] == 21) {
                PacketSender.getInstance().sendByteFlush2(-1);
            } else {
                PacketSender.getInstance().sendByteOnly2(-1);
            }
            int cnt = PathFollower.cache.size();
            int i = 0;
            while (i < cnt) {
                GridPoint gp;
                ItemRecord rec;
                if ((rec = ItemRecord.findById((gp = (GridPoint) PathFollower.cache.elementAt(i)).posY)) != null) {
                    rec.count++;
                    break;
                }
                i++;
            }
            PathFollower.cache.removeAllElements();
            GameCanvas.playScreen.commandMenu.selection = null;
            backgroundImage = null;
            selectedIndex = -1;
        } else if (imageData[currentCategory] == 22) {
            GameCanvas.playScreen.board.resetSelection();
        } else {
            if (imageData[currentCategory] == 8) {
                GameCanvas.playScreen.board.applySelection(GameCanvas.playScreen.commandMenu.selectedTarget);
                GameCanvas.playScreen.commandMenu.active = false;
            }
        }
    }

    public static void clearCache() {
        PathFollower.cache.removeAllElements();
    }

    private void buildLines() {
        pendingItems = new Vector<String>();
        String a = loadText(0);
        String b = loadText(1);
        String c = loadText(2);
        if (!a.equals("")) {
            String[] pieces = MathUtil.split(a, Strings.decode(""));
            pendingItems.addElement(BattleScreen.animationPrimary.title);
            for (int i = 0; i < pieces.length; ++i) {
                pendingItems.addElement(pieces[i]);
            }
        }
        if (!b.equals("")) {
            String[] pieces = MathUtil.split(b, Strings.decode(""));
            pendingItems.addElement(BattleScreen.animationSecondary.title);
            for (int i = 0; i < pieces.length; ++i) {
                pendingItems.addElement(pieces[i]);
            }
        }
        if (!c.equals("")) {
            String[] pieces = MathUtil.split(c, Strings.decode(""));
            pendingItems.addElement(BattleScreen.animationTertiary.title);
            for (int i = 0; i < pieces.length; ++i) {
                pendingItems.addElement(pieces[i]);
            }
        }
    }

    public final void setLabelText(String text) {
        pendingItems = new Vector<String>();
        String[] pieces = Fonts.instances[0].wrap(text, 100);
        for (int i = 0; i < pieces.length; ++i) {
            pendingItems.addElement(pieces[i]);
        }
        GameCanvas.requestRepaint();
    }

    static void clearCaptions(ItemGridScreen2 screen, String[] captions) {
        screen.captions = null;
    }

    static void clearLabels(ItemGridScreen2 screen, Vector labels) {
        screen.pendingItems = null;
    }

    static void buildCellMenu(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2 = screen;
        Vector<MenuItem> menu = new Vector<MenuItem>();
        int row = screen2.cursor / screen2.columns;
        int col = screen2.cursor % screen2.columns;
        int mapped = ((row << 1) + (col / 2));
        if (row == 4 && (screen2.selectedIndex == -1 || col >= Actor.queuedItems.size())
                || ((row != 4) && (col == 1 && screen2.selectedIndex != -1 || (col != 1) && mapped < PathFollower.cache.size()))) {
            menu.addElement(new MenuItem((row != 4 ? Strings.decode(
                    "") : Strings.decode("")),
                    new SlotClickAction(screen2, row, col)));
        }
        if (row == 4 || (col != 1 && mapped < PathFollower.cache.size())
                || screen2.selectedIndex != -1 && col == 1) {
            menu.addElement(new MenuItem(Strings.decode(""),
                    new RefreshAction5(screen2)));
        }
        GameCanvas.board.showMenu(menu, 3);
    }

    static void buildEntryMenu(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2 = screen;
        Vector<MenuItem> menu = new Vector<MenuItem>();
        if (screen2.tabKind != 1) {
            if (screen2.cursor % screen2.columns < screen2.columnItems.size()) {
                ItemRecord rec = (ItemRecord) screen2.columnItems
                        .elementAt(screen2.cursor % screen2.columns);
                menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                        new MoveToListAction(screen2, rec)));
                menu.addElement(screen2.makeItemButton(rec,
                        screen2.cursor % screen2.columns * 20 + 4, 86));
            }
        } else if (screen2.cursor < screen2.entries.size()) {
            GridPoint gp = (GridPoint) screen2.entries.elementAt(screen2.cursor);
            menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                    new RemoveItemAction2(screen2, gp)));
            ItemRecord rec = new ItemRecord();
            rec.id = gp.posY;
            menu.addElement(screen2.makeItemButton(rec, screen2.cellFlags[screen2.cursor][0],
                    screen2.cellFlags[screen2.cursor][1]));
        }
        GameCanvas.board.showMenu(menu, 2);
    }

    static void refreshView(ItemGridScreen2 screen) {
        screen.refreshAll();
    }

    static void moveEntryToSlots(ItemGridScreen2 screen, ItemRecord rec) {
        ItemRecord rec2 = rec;
        ItemGridScreen2 screen2 = screen;
        rec2.count--;
        if (rec2.count <= 0) {
            screen2.entries.removeElement(rec2);
        }
        boolean found = false;
        int cnt = screen2.columnItems.size();
        int i = 0;
        while (i < cnt) {
            ItemRecord rec3;
            if ((rec3 = (ItemRecord) screen2.columnItems
                    .elementAt(i)).id == rec2.id) {
                rec3.count++;
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            // a single-count copy goes into the column list
            ItemRecord rec3 = new ItemRecord(rec2.id);
            ItemRecord.copyInto(rec2, rec3);
            rec3.count = 1;
            screen2.columnItems.addElement(rec3);
        }
    }

    static void reopenAll(ItemGridScreen2 screen) {
        screen.reopenPanels();
    }

    static void showTextAt(ItemGridScreen2 screen, String text, int x, int y) {
        screen.showText(text, x, y);
    }

    static void showButtonAt(ItemGridScreen2 screen, Unit2 slot, boolean flag,
                             int x, int y) {
        screen.loadTileFlags(slot, flag, x, y);
    }

    static void setSelectedIndex(ItemGridScreen2 screen, int index) {
        screen.selectedIndex = index;
    }

    static int getSelectedIndex(ItemGridScreen2 screen) {
        return screen.selectedIndex;
    }

    static void buildCellPopup(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2;
        if ((screen2 = screen).cursor % 3 == 1) {
            if (activeOverlay.specialMode && screen2.cursor != 4) {
                int cell = (screen2.cursor / 3 << 1)
                        + (screen2.cursor % 3 - (screen2.cursor % 3 > 0 ? 1 : 0));
                int cnt = activeOverlay.units.size();
                int i = 0;
                while (i < cnt) {
                    Unit2 slot;
                    ItemData2 tmpl;
                    if ((tmpl = GameAssets.findUnitTemplate(
                            (slot = (Unit2) activeOverlay.units.elementAt(i))
                                    .templateId)).kind == 13) {
                        screen2.loadTileFlags(slot, false,
                                tileData[cell][0] + 5, tileData[cell][1] - 2);
                    }
                    ++i;
                }
            } else if (imageData.length == 1) {
                if (screen2.cursor != 4) {
                    Vector<MenuItem> menu;
                    (menu = new Vector<MenuItem>()).addElement(new MenuItem(
                            MenuStrings.decode(""),
                            new ShowItemAction(screen2)));
                    menu.addElement(new MenuItem(MenuStrings.decode(""),
                            new ShowInfoAction(screen2)));
                    GameCanvas.board.showMenu(menu, 3);
                } else {
                    int cnt = activeOverlay.units.size();
                    int i = 0;
                    while (i < cnt) {
                        Unit2 slot;
                        ItemData2 tmpl;
                        if ((tmpl = GameAssets.findUnitTemplate(
                                (slot = (Unit2) activeOverlay.units.elementAt(i))
                                        .templateId)).kind == 19) {
                            screen2.loadTileFlags(slot, false,
                                    tileData[9][0] + 5, tileData[9][1] - 2);
                            break;
                        }
                        ++i;
                    }
                }
            } else if (screen2.cursor != 4) {
                Vector<MenuItem> menu;
                (menu = new Vector<MenuItem>()).addElement(new MenuItem(
                        MenuStrings.decode(""),
                        new ShowCatalogAction(screen2)));
                menu.addElement(new MenuItem(MenuStrings.decode(""),
                        new TimerLabelAction(screen2)));
                GameCanvas.board.showMenu(menu, 3);
            } else {
                int cnt = activeOverlay.units.size();
                int i = 0;
                while (i < cnt) {
                    Unit2 slot;
                    ItemData2 tmpl;
                    if ((tmpl = GameAssets.findUnitTemplate(
                            (slot = (Unit2) activeOverlay.units.elementAt(i))
                                    .templateId)).kind == 19) {
                        screen2.loadTileFlags(slot, false,
                                tileData[9][0] + 5, tileData[9][1] - 2);
                        break;
                    }
                    ++i;
                }
            }
        } else {
            int cellx = (screen2.cursor / 3 << 1)
                    + (screen2.cursor % 3 - (screen2.cursor % 3 > 0 ? 1 : 0));
            int cnt = activeOverlay.units.size();
            int match = 0;
            int i = 0;
            while (i < cnt) {
                Unit2 slot;
                ItemData2 tmpl;
                if ((tmpl = GameAssets.findUnitTemplate(
                        (slot = (Unit2) activeOverlay.units.elementAt(i))
                                .templateId)).kind == bonusBytes[cellx]
                        || bonusBytes[cellx] == -1 && tmpl.kind > 2 && tmpl.kind < 8) {
                    ++match;
                    // cell 7 skips the first matching unit
                    if (cellx != 7 || match != 1) {
                        screen2.loadTileFlags(slot, false,
                                tileData[cellx][0] + 5, tileData[cellx][1] - 2);
                        break;
                    }
                }
                ++i;
            }
        }
    }

    static void openCommandDialog(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2 = screen;
        if (GameCanvas.playScreen.commandMenu.availableCount == 0) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        GameCanvas.shop.open(CipherWorker.decrypt(""), new QuantityAction(screen2), 1,
                10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    static void buildActionMenu(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2;
        if (Actor.slotCodes[(screen2 = screen).cursor] == -1) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        Vector<MenuItem> menu = new Vector<MenuItem>();
        boolean blocked = false;
        boolean valid = screen2.containsCursor();
        if (valid) {
            blocked = CodeTables.rowTable[GameCanvas.playScreen.commandMenu.rowIndex][screen2.cursor
                    - 4] == -1;
        }
        if (valid && !blocked) {
            menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                    new AttackAction(screen2, valid)));
        }
        if (!blocked) {
            menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                    new UseItemCommand(screen2, valid)));
        }
        menu.addElement(new MenuItem(CipherWorker.decrypt(""), new RepeatTask(screen2, 0)));
        menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                new RepeatTask(screen2, 1)));
        GameCanvas.board.showMenu(menu, 2);
    }

    static void showRequiredButtons(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2 = screen;
        if (activeOverlay.reserveUnits != null
                && activeOverlay.reserveUnits.size() > 0) {
            int cnt = activeOverlay.reserveUnits.size();
            int i = 0;
            while (i < cnt) {
                Unit2 slot;
                ItemData2 tmpl;
                if ((tmpl = GameAssets.findUnitTemplate(
                        (slot = (Unit2) activeOverlay.reserveUnits.elementAt(i))
                                .templateId)).kind == fonts[screen2.cursor]) {
                    screen2.loadTileFlags(slot, false,
                            tileData[0][0] + 5, tileData[0][1] - 2);
                    return;
                }
                ++i;
            }
        }
    }
}
