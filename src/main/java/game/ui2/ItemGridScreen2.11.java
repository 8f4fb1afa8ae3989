package game.ui2;

import java.util.Vector;

public final class ItemGridScreen2 extends BaseScreen {
    public static ItemGridScreen2 instance;

    public int originX;

    public int originY;

    public static String[] labels;

    private String[] lines;

    public Vector extraItems;

    public boolean wrapped;

    private Unit2[] slots;

    private short[][] cellFlags;

    public static byte mode = 0;

    private static byte anchorMode = 0;

    private static byte padding = 0;

    public static byte stepSize = 0;

    public static byte speed = 0;

    public static byte focusRowMode = 0;

    public static byte groupIndex = 0;

    public static short itemCode;

    public static short itemId;

    public static short itemArg;

    public static Actor activeOverlay;

    public static boolean dirtyFlag;

    public static byte phase = 0;

    public static byte tickCount = 0;

    public static byte dataIndex = 0;

    public static byte iconIndex = 0;

    public static byte styleIndex;

    public int cursor;

    private static int[] cellXs;

    private static int[] cellYs;

    public Vector visibleIds;

    static String buildLabel(final ItemGridScreen2 screen, final int n) {
        String labelName;
        if (n >= 7 && n < 14) {
            if (n >= 7 && n < 14) {
                labelName = Strings.text("") + Tile.tiles[n].label + Strings.text("") + GameCanvas.playScreen.commandMenu.textTable[n];
            } else {
                labelName = GameAssets.titleText + Strings.text("") + GameCanvas.playScreen.commandMenu.textTable[n];
            }
        } else {
            labelName = Strings.text("") + Tile.tiles[n].label + Strings.text("") + GameCanvas.playScreen.commandMenu.textTable[n];
            if (screen.wrapped) {
                labelName += Strings.text("");
            }
            if (screen.visibleIds.contains(n + "")) {
                Palette string = null;
                for (int i = 0, size = GameAssets.itemList.size(); i < size; ++i) {
                    if (((Palette)GameAssets.itemList.elementAt(i)).power == n - 19) {
                        string = (Palette)GameAssets.itemList.elementAt(i);
                        break;
                    }
                }
                if (string != null && (n < 69 || n > 77)) {
                    labelName += Unit2.joinWithPrefix(string.text, Strings.text(""));
                }
            } else {
                labelName += Unit2.joinWithPrefix(
                        Strings.text("") + ((int)((n - 19 < 0 ? GameAssets.monsterTypes[n] : GameAssets.monsterTypes[n - 19]).value) + Strings.text("")) + Tile.tiles[n].suffix,
                        Strings.text("")
                );
            }
        }
        return labelName;
    }

    public static void clears() {
        instance = null;
        ItemGridScreen2.labels = null;
        ItemGridScreen2.pageSize = 0;
        ItemGridScreen2.scrollY = 0;
        ItemGridScreen2.selectedIndex = 0;
        ItemGridScreen2.pageIndex = 0;
        ItemGridScreen2.rowHeight = 0;
        ItemGridScreen2.pageCount = 0;
        ItemGridScreen2.columnCount = 0;
        ItemGridScreen2.rowOffset = 0;
        ItemGridScreen2.lastKey = 0;
        ItemGridScreen2.selectedSlot = 0;
        ItemGridScreen2.w = 0;
        ItemGridScreen2.x = 0;
        ItemGridScreen2.pressedKey = 0;
        ItemGridScreen2.hoverIndex = 0;
        ItemGridScreen2.maxPanX = 0;
        ItemGridScreen2.currentCategory = 0;
        ItemGridScreen2.filterMode = 0;
        ItemGridScreen2.itemIds = 0;
        ItemGridScreen2.imageData = null;
        ItemGridScreen2.mode = 0;
        ItemGridScreen2.anchorMode = 0;
        ItemGridScreen2.padding = 0;
        ItemGridScreen2.stepSize = 0;
        ItemGridScreen2.speed = 0;
        ItemGridScreen2.focusRowMode = 0;
        ItemGridScreen2.groupIndex = 0;
        ItemGridScreen2.itemCode = 0;
        ItemGridScreen2.itemId = 0;
        ItemGridScreen2.itemArg = 0;
        ItemGridScreen2.activeOverlay = null;
        ItemGridScreen2.dirtyFlag = false;
        ItemGridScreen2.phase = 0;
        ItemGridScreen2.tickCount = 0;
        ItemGridScreen2.dataIndex = 0;
        ItemGridScreen2.iconIndex = 0;
        ItemGridScreen2.styleIndex = 0;
        ItemGridScreen2.cellXs = null;
        ItemGridScreen2.cellYs = null;
        ItemGridScreen2.bonusBytes = null;
        ItemGridScreen2.fonts = null;
        ItemGridScreen2.tileData = null;
    }

    // Shows a message and reports true once the list holds 100 or more entries.
    static boolean isFull(final ItemGridScreen2 itemGridScreen2) {
        if (itemGridScreen2.extraItems.size() >= 100) {
            GameCanvas.showDialogSafe(Strings.text(""));
            return true;
        }
        return false;
    }

    static Unit2[] getEntries(final ItemGridScreen2 screen) {
        return screen.slots;
    }

    private static int pageSize;

    public static int scrollY;

    private static int selectedIndex;

    private static int pageIndex;

    private static int rowHeight;

    private static int pageCount;

    private static int columnCount;

    private static int rowOffset;

    private static int lastKey;

    private static int selectedSlot;

    public static int w;

    public static int x;

    private static int pressedKey;

    private static int hoverIndex;

    public static int maxPanX;

    public static int currentCategory;

    private static int filterMode;

    private static int itemIds;

    public static byte[] imageData;

    private static byte[] bonusBytes;

    private static byte[] fonts;

    private static byte[][] tileData;
}
