package game.ui;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class MenuScreen4 extends BaseScreen {

    public static MenuScreen4 instance;
    public int cursor;
    public int selected;
    public int columns = 7;
    public int pageKind;
    private int spareIndex;
    private Vector spareItems;
    public Vector outgoing;
    public static int currentTab;
    public static byte[] cellKinds;
    private Vector pending;
    public Vector altItems;
    public Vector extraItems;
    public Vector shownItems;
    private Item2[] slotItems;
    private short[][] filteredItems;
    public static Actor controller;
    byte[] rawData;
    public int choice;
    private int focusIndex;
    private String[] labelTexts;
    public Image icon;
    private static byte[] animBytes;
    private static byte[] borderData;
    private static byte[][] animFrames;

    public final void clearCommands() {
        if (outgoing.size() > 0) {
            if (cellKinds[currentTab] == 10)
                PacketSender.getInstance().sendDamageList(outgoing);
            else if (cellKinds[currentTab] == 19)
                PacketSender.getInstance().sendItemPairList(outgoing);
            else
                PacketSender.getInstance().sendItemList(outgoing);
            outgoing.removeAllElements();
        }
        if (cellKinds[currentTab] == 21 || cellKinds[currentTab] == 25) {
            if (cellKinds[currentTab] == 21)
                PacketSender.getInstance().sendClearSlot(-1);
            else
                PacketSender.getInstance().sendClearOther(-1);
            for (int i = 0; i < ItemGrid.cache.size(); i++) {
                Coord2 coord = (Coord2) ItemGrid.cache.elementAt(i);
                Profile profile = Profile.findByCode(coord.y);
                if (profile != null) { profile.count++; break; }
            }
            ItemGrid.cache.removeAllElements();
            MainCanvas.mainMenu.currentScreen.pendingMenu = null;
            icon = null;
            focusIndex = -1;
        } else if (cellKinds[currentTab] == 22)
            MainCanvas.mainMenu.loader.reset();
        else if (cellKinds[currentTab] == 8) {
            MainCanvas.mainMenu.loader.setMode(MainCanvas.mainMenu.currentScreen.typeCode);
            MainCanvas.mainMenu.currentScreen.animating = false;
        }
    }

    public static void clearCache() { ItemGrid.cache.removeAllElements(); }

    private void buildTextLines() {
        pending = new Vector();
        String txt1 = readText(0);
        String txt2 = readText(1);
        String txt3 = readText(2);
        if (!txt1.equals("")) {
            String[] s1 = TextUtil.split(txt1, CipherWorker.decrypt(""));
            pending.addElement(Fonts.primary.title);
            for (int i = 0; i < s1.length; i++)
                pending.addElement(s1[i]);
        }
        if (!txt2.equals("")) {
            String[] s2 = TextUtil.split(txt2, CipherWorker.decrypt(""));
            pending.addElement(Fonts.secondary.title);
            for (int j = 0; j < s2.length; j++)
                pending.addElement(s2[j]);
        }
        if (!txt3.equals("")) {
            String[] s3 = TextUtil.split(txt3, CipherWorker.decrypt(""));
            pending.addElement(Fonts.tertiary.title);
            for (int k = 0; k < s3.length; k++)
                pending.addElement(s3[k]);
        }
    }

    public final void loadText(String str) {
        pending = new Vector();
        String[] lines = TextFont.fonts[0].wrap(str, 100);
        for (int i = 0; i < lines.length; i++)
            pending.addElement(lines[i]);
        MainCanvas.repaint();
    }

    static void clearLabelTexts(MenuScreen4 screen, String[] texts) { screen.labelTexts = null; }
    static void clearLines(MenuScreen4 screen, Vector lines) { screen.pending = null; }

    static void buildCommandMenu(MenuScreen4 screen) {
        Vector menuItems = new Vector();
        int rowIdx = screen.selected / screen.columns;
        int col = screen.selected % screen.columns;
        int bagX = (rowIdx << 1) + col / 2;
        if ((rowIdx == 4 && (screen.focusIndex == -1 || col >= Actor.sharedItems.size()))
                || (rowIdx != 4 && ((col == 1 && screen.focusIndex != -1)
                    || (col != 1 && bagX < ItemGrid.cache.size()))))
            menuItems.addElement(new MenuItem2(rowIdx != 4 ? Strings.get("")
                    : Strings.get(""), new EquipAction(screen, rowIdx, col)));
        if (rowIdx == 4 || (col != 1 && bagX < ItemGrid.cache.size())
                || (screen.focusIndex != -1 && col == 1))
            menuItems.addElement(new MenuItem2(Strings.get(""), new CallbackAction(screen)));
        MainCanvas.popupMenu.showMenuItems(menuItems, 3);
    }

    static void buildItemMenu(MenuScreen4 screen) {
        Vector menuItems = new Vector();
        if (screen.pageKind != 1) {
            if (screen.selected % screen.columns
                < screen.altItems.size()) {
                Profile pf = (Profile) screen.altItems
                    .elementAt(screen.selected % screen.columns);
                menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                        new EntryAction(screen, pf)));
                menuItems.addElement(screen.createSlotButton(pf,
                            screen.selected % screen.columns * 20 + 4, 86));
            }
        } else if (screen.selected < screen.extraItems.size()) {
            Coord2 pair = (Coord2) screen.extraItems.elementAt(screen.selected);
            menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                    new RemoveEntryAction(screen, pair)));
            Profile pf = new Profile();
            pf.code = pair.y;
            menuItems.addElement(screen.createSlotButton(pf,
                        screen.filteredItems[screen.selected][0],
                        screen.filteredItems[screen.selected][1]));
        }
        MainCanvas.popupMenu.showMenuItems(menuItems, 2);
    }

    static void repaintCurrent(MenuScreen4 screen) { screen.rebuildMenu(); }

    static void equipItem(MenuScreen4 screen, Profile pf) {
        pf.count--;
        if (pf.count <= 0) screen.extraItems.removeElement(pf);
        int found = 0;
        for (int i = 0; i < screen.altItems.size(); i++) {
            Profile a2 = (Profile) screen.altItems.elementAt(i);
            if (a2.code == pf.code) { a2.count++; found = 1; break; }
        }
        if (found == 0) {
            Profile alt = new Profile(pf.code);
            Profile.copyInto(pf, alt);
            alt.count = 1;
            screen.altItems.addElement(alt);
        }
    }

    static void reloadMenu(MenuScreen4 screen) { screen.rebuildList(); }
    static void showTooltip(MenuScreen4 screen, String text, int x, int y) { screen.showTooltip(text, x, y); }
    static void drawSprite(MenuScreen4 screen, Item2 item, boolean check, int x, int y) { screen.drawSprite(item, check, x, y); }
    static void setFocusIndex(MenuScreen4 screen, int index) { screen.focusIndex = index; }
    static int getFocusIndex(MenuScreen4 screen) { return screen.focusIndex; }

    static void buildSlotMenu(MenuScreen4 screen) {
        int bagIdx = 0;
        int skip = 0;
        if (screen.selected % 3 == 1) {
            if (controller.equippedSecondary && screen.selected != 4) {
                bagIdx = (screen.selected / 3 << 1)
                    + (screen.selected % 3
                       - (screen.selected % 3 > 0 ? 1 : 0));
                for (int i = 0; i < controller.items.size(); i++) {
                    Item2 it = (Item2) controller.items.elementAt(i);
                    Casing cas = GameAssets.findTemplate(it.templateId);
                    if (cas.kind == 13)
                        screen.drawSprite(it, false,
                                animFrames[bagIdx][0] + 5, animFrames[bagIdx][1] - 2);
                }
            } else if (cellKinds.length == 1) {
                Vector menuItems;
                Item2 it;
                Casing cas;
                int i;
                if (screen.selected != 4) {
                    menuItems = new Vector();
                    menuItems.addElement(new MenuItem2(Strings.get(""),
                                new ShowResultAction(screen)));
                    menuItems.addElement(new MenuItem2(Strings.get(""),
                                new InteractAction(screen)));
                    MainCanvas.popupMenu.showMenuItems(menuItems, 3);
                    return;
                }
                i = 0;
                while (i < controller.items.size()) {
                    it = (Item2) controller.items.elementAt(i);
                    cas = GameAssets.findTemplate(it.templateId);
                    if (cas.kind == 19) {
                        screen.drawSprite(it, false,
                                animFrames[9][0] + 5, animFrames[9][1] - 2);
                        break;
                    }
                    i++;
                }
            } else if (screen.selected != 4) {
                Vector menuItems2 = new Vector();
                menuItems2.addElement(new MenuItem2(Strings.get(""),
                            new RenderAction(screen)));
                menuItems2.addElement(new MenuItem2(Strings.get(""),
                            new TimerDisplayAction(screen)));
                MainCanvas.popupMenu.showMenuItems(menuItems2, 3);
                return;
            } else {
                for (int i = 0; i < controller.items.size(); i++) {
                    Item2 it = (Item2) controller.items.elementAt(i);
                    Casing cas = GameAssets.findTemplate(it.templateId);
                    if (cas.kind == 19) {
                        screen.drawSprite(it, false,
                                animFrames[9][0] + 5, animFrames[9][1] - 2);
                        break;
                    }
                }
            }
            return;
        }
        bagIdx = (screen.selected / 3 << 1)
                + (screen.selected % 3
                   - (screen.selected % 3 > 0 ? 1 : 0));
        for (int i = 0; i < controller.items.size(); i++) {
            Item2 it = (Item2) controller.items.elementAt(i);
            Casing cas = GameAssets.findTemplate(it.templateId);
            if (cas.kind == animBytes[bagIdx]
                    || (animBytes[bagIdx] == -1 && cas.kind > 2 && cas.kind < 8)) {
                skip++;
                // slot 7 takes the second matching item
                if (bagIdx == 7 && skip == 1) continue;
                screen.drawSprite(it, false, animFrames[bagIdx][0] + 5, animFrames[bagIdx][1] - 2);
                break;
            }
        }
    }

    static void openTradeMenu(MenuScreen4 screen) {
        if (MainCanvas.mainMenu.currentScreen.difficulty == 0) {
            MainCanvas.showText(Strings.get(""));
            return;
        }
        MainCanvas.mapScreen.show(Strings.get(""), new QuantityInputAction(screen), 1, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    static void buildActionMenu(MenuScreen4 screen) {
        Vector menuItems;
        boolean tradeable;
        boolean safe;
        if (Actor.spawnTable[screen.selected] == -1) {
            MainCanvas.showText(Labels.get(""));
            return;
        }
        menuItems = new Vector();
        safe = false;
        if (tradeable = screen.isTradeable())
            safe = GameTables.dungeonTable[MainCanvas.mainMenu.currentScreen.dungeonIndex][screen.selected - 4] == -1;
        if (tradeable && !safe)
            menuItems.addElement(new MenuItem2(Labels.get(""),
                        new AttackAction(screen, tradeable)));
        if (!safe)
            menuItems.addElement(new MenuItem2(Labels.get(""),
                        new UpgradeAction2(screen, tradeable)));
        menuItems.addElement(new MenuItem2(Labels.get(""),
                    new ActionThread(screen, 0)));
        menuItems.addElement(new MenuItem2(Labels.get(""),
                    new ActionThread(screen, 1)));
        MainCanvas.popupMenu.showMenuItems(menuItems, 2);
    }

    static void selectTarget(MenuScreen4 screen) {
        if (controller.secondaryStatus != null && controller.secondaryStatus.size() > 0) {
            for (int i = 0; i < controller.secondaryStatus.size(); i++) {
                Item2 it = (Item2) controller.secondaryStatus.elementAt(i);
                Casing cas = GameAssets.findTemplate(it.templateId);
                if (cas.kind == borderData[screen.selected]) {
                    screen.drawSprite(it, false,
                            animFrames[0][0] + 5, animFrames[0][1] - 2);
                    break;
                }
            }
        }
    }

}
