package game.ui;

import java.util.Vector;

public final class MenuScreen4 extends BaseScreen {
    public static MenuScreen4 instance;
    public int width;
    public int selected;

    public static String[] labels;
    private String[] textLines;
    public Vector pendingItems;
    public boolean compact;
    private static int lastIndex;
    public static int baseScrollX;
    private static int selectedRow;
    private static int selectedCol;
    private static int tabCount;
    private static int pageCount;
    private static int modeIndex;
    private static int pageSize;
    private static int itemCount;
    private static int slotCount;
    public static int pointerX;
    public static int scrollX;
    private static int lineHeight;
    private static int lineCount;
    public static int maxScrollX;
    public static int currentTab;
    private static int startX;
    private static int startY;
    public static byte[] cellKinds;
    private Item2[] slots;
    private short[][] valueGrid;
    public static byte tileFlag;
    private static byte fontStyle;
    private static byte alignX;
    public static byte alignY;
    public static byte layoutMode;
    public static byte borderWidth;
    public static byte borderHeight;
    public static short gapX;
    public static short gapY;
    public static short extraW;
    public static Actor controller;
    public static boolean ready;
    public static byte levelMin;
    public static byte levelMax;
    public static byte hintIndex;
    public static byte rawFlag;
    public static byte cacheStyle;
    public int offset;
    private static int[] cellOffsetX;
    private static int[] cellOffsetY;
    public Vector itemIds;

    private static byte[] animBytes;
    private static byte[] borderData;
    private static byte[][] animFrames;

    static String buildLabel(MenuScreen4 menu, int index) {
        int idx = index;
        MenuScreen4 copy = menu;
        if (idx < 7 || idx >= 14) {
            String prefix = Strings.localize("");
            prefix = new StringBuffer(String.valueOf(prefix)).append(BoardView.tiles[idx].prefix).toString();
            String suffix = Strings.localize("");
            String label = new StringBuffer(String.valueOf(prefix))
                    .append(suffix)
                    .append(MainCanvas.game.assets.stringTable2[idx]).toString();
            if (copy.compact) {
                label = new StringBuffer(String.valueOf(label))
                        .append(Strings.localize(""))
                        .toString();
            }
            if (copy.itemIds.contains(new StringBuffer(String.valueOf(idx)).toString())) {
                GameConstants slot = null;
                int size = GameAssets.itemList.size();
                for (int j = 0; j < size; j++) {
                    if (((GameConstants) GameAssets.itemList.elementAt(j)).slotId == idx - 19) {
                        slot = (GameConstants) GameAssets.itemList.elementAt(j);
                        break;
                    }
                }
                if (slot != null) {
                    if (idx < 69 || idx > 77) {
                        label = new StringBuffer(String.valueOf(label))
                                .append(Item2.joinParts(slot.name, Strings.localize(""))).toString();
                    }
                }
            } else {
                String labelText = "";
                if (idx - 19 < 0) {
                    labelText = new StringBuffer(Strings.localize(""))
                            .append(GameAssets.itemData[idx].value)
                            .append(Strings.localize("")).toString();
                    labelText = new StringBuffer(String.valueOf(labelText))
                            .append(BoardView.tiles[idx].suffix)
                            .toString();
                } else {
                    labelText = new StringBuffer(Strings.localize(""))
                            .append(GameAssets.itemData[idx - 19].value)
                            .append(Strings.localize("")).toString();
                    labelText = new StringBuffer(String.valueOf(labelText))
                            .append(BoardView.tiles[idx].suffix)
                            .toString();
                }
                label = new StringBuffer(String.valueOf(label))
                        .append(Item2.joinParts(labelText, Strings.localize(""))).toString();
            }
            return label;
        }
        String label = "";
        if (idx >= 7 && idx < 14) {
            String prefix = Strings.localize("");
            prefix = new StringBuffer(String.valueOf(prefix)).append(BoardView.tiles[idx].prefix).toString();
            String suffix = Strings.localize("");
            return new StringBuffer(String.valueOf(prefix))
                    .append(suffix)
                    .append(MainCanvas.game.assets.stringTable2[idx]).toString();
        }
        label = new StringBuffer(String.valueOf(String.valueOf(GameAssets.subtitleText)))
                .append(Strings.localize(""))
                .append(MainCanvas.game.assets.stringTable2[idx]).toString();
        return label;
    }

    static Item2[] getSlots(MenuScreen4 menu) {
        return menu.slots;
    }

    // Shows a notice and reports true once 100 items are pending.
    static boolean isFull(MenuScreen4 menu) {
        if (menu.pendingItems.size() < 100) {
            return false;
        }
        MainCanvas.showTextIfAllowed(Labels.label(""));
        return true;
    }

    public static void clears() {
        instance = null;
        labels = null;
        lastIndex = 0;
        baseScrollX = 0;
        selectedRow = 0;
        selectedCol = 0;
        tabCount = 0;
        pageCount = 0;
        modeIndex = 0;
        pageSize = 0;
        itemCount = 0;
        slotCount = 0;
        pointerX = 0;
        scrollX = 0;
        lineHeight = 0;
        lineCount = 0;
        maxScrollX = 0;
        currentTab = 0;
        startX = 0;
        startY = 0;
        cellKinds = null;
        tileFlag = 0;
        fontStyle = 0;
        alignX = 0;
        alignY = 0;
        layoutMode = 0;
        borderWidth = 0;
        borderHeight = 0;
        gapX = 0;
        gapY = 0;
        extraW = 0;
        controller = null;
        ready = false;
        levelMin = 0;
        levelMax = 0;
        hintIndex = 0;
        rawFlag = 0;
        cacheStyle = 0;
        cellOffsetX = null;
        cellOffsetY = null;
        animBytes = null;
        borderData = null;
        animFrames = null;
    }
}
