package unnamed;

import java.util.Vector;

public final class InventoryScreen extends BaseScreen {

    public static InventoryScreen instance;
    public int width;
    public int cursor;
    public static String[] labels;
    private String[] extraLabels;
    public Vector entries2;
    public boolean wrapping;
    private static int tabIndex;
    public static int count;
    private static int scrollMode;
    private static int dragState;
    private static int slotCount;
    private static int dragStart;
    private static int dragOffset;
    private static int focusIndex;
    private static int bonusIndex;
    private static int pageIndex;
    public static int mouseX;
    public static int scrollX;
    private static int statusIndex;
    private static int columnCount;
    public static int maxScroll;
    public static int stateIndex;
    private static int tagIndex;
    private static int itemCount;
    public static byte[] cellTypes;
    private Unit[] slots;
    private short[][] cellOffsets;
    public static byte extraFlag;
    private static byte colSpacing;
    private static byte originY;
    public static byte modeFlag;
    public static byte alignment;
    public static byte selectedFlag;
    public static byte dragFlag;
    public static short startOffset;
    public static short endOffset;
    public static short lastOffset;
    public static GameState gameState;
    public static boolean ready;
    public static byte layoutMode;
    public static byte pageNumber;
    public static byte sortOrder;
    public static byte depth;
    public static byte startFlag;
    public int selectedIndex;
    private static int[] iconX;
    private static int[] heights;
    public Vector extraEntries;
    private static byte[] fontData;
    private static byte[] colorData;
    private static byte[][] tileData;

    static String buildLabel(InventoryScreen inventory, int index) {
         int itemIndex = index;
        InventoryScreen inv = inventory;
        String label;
        if (itemIndex >= 7 && itemIndex < 14) {
            if (itemIndex >= 7 && itemIndex < 14) {
                String prefix = new StringBuffer(KeyScheduleThread.decrypt(""))
                        .append(BattleCanvas.levels[itemIndex].name).toString();
                label = new StringBuffer(String.valueOf(prefix))
                        .append(KeyScheduleThread.decrypt(""))
                        .append(GameCanvas.gameScreen.info.names[itemIndex]).toString();
            } else {
                String prefix = GameResources.subtitleText;
                label = new StringBuffer(String.valueOf(prefix))
                        .append(KeyScheduleThread.decrypt(""))
                        .append(GameCanvas.gameScreen.info.names[itemIndex]).toString();
            }
        } else {
            String prefix = new StringBuffer(KeyScheduleThread.decrypt("")).append(BattleCanvas.levels[itemIndex].name).toString();
            label = new StringBuffer(String.valueOf(prefix))
                    .append(KeyScheduleThread.decrypt(""))
                    .append(GameCanvas.gameScreen.info.names[itemIndex]).toString();
            if (inv.wrapping) {
                label = new StringBuffer(String.valueOf(label))
                        .append(KeyScheduleThread.decrypt(""))
                        .toString();
            }
            if (inv.extraEntries.contains(new StringBuffer(String.valueOf(itemIndex)).toString())) {
                Animation anim = null;
                int size = GameResources.itemList.size();
                for (int j = 0; j < size; j++) {
                    if (((Animation) GameResources.itemList.elementAt(j)).id == itemIndex - 19) {
                        anim = (Animation) GameResources.itemList.elementAt(j);
                        break;
                    }
                }
                if (anim != null && (itemIndex < 69 || itemIndex > 77)) {
                    label = new StringBuffer(String.valueOf(label))
                            .append(Unit.formatParts(anim.text, KeyScheduleThread.decrypt(""))).toString();
                }
                return label;
            }
            label = new StringBuffer(String.valueOf(label))
                    .append(Unit.formatParts(new StringBuffer(KeyScheduleThread.decrypt(""))
                    .append(itemIndex - 19 < 0 ? (int) GameResources.slotArray[itemIndex].level : (int) GameResources.slotArray[itemIndex - 19].level)
                    .append(KeyScheduleThread.decrypt("")).append(BattleCanvas.levels[itemIndex].suffix).toString(),
                    KeyScheduleThread.decrypt(""))).toString();
        }
        return label;
    }

    static Unit[] getSlots(InventoryScreen inventory) {
        return inventory.slots;
    }

    static boolean isQueueFull(InventoryScreen inventory) {
         InventoryScreen inv = inventory;
        if (inventory.entries2.size() >= 100) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return true;
        }
        return false;
    }

    public static void clears() {
        instance = null;
        labels = null;
        tabIndex = 0;
        count = 0;
        scrollMode = 0;
        dragState = 0;
        slotCount = 0;
        dragStart = 0;
        dragOffset = 0;
        focusIndex = 0;
        bonusIndex = 0;
        pageIndex = 0;
        mouseX = 0;
        scrollX = 0;
        statusIndex = 0;
        columnCount = 0;
        maxScroll = 0;
        stateIndex = 0;
        tagIndex = 0;
        itemCount = 0;
        cellTypes = null;
        extraFlag = 0;
        colSpacing = 0;
        originY = 0;
        modeFlag = 0;
        alignment = 0;
        selectedFlag = 0;
        dragFlag = 0;
        startOffset = 0;
        endOffset = 0;
        lastOffset = 0;
        gameState = null;
        ready = false;
        layoutMode = 0;
        pageNumber = 0;
        sortOrder = 0;
        depth = 0;
        startFlag = 0;
        iconX = null;
        heights = null;
        fontData = null;
        colorData = null;
        tileData = null;
    }
}
