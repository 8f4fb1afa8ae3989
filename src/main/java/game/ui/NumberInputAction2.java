/*
 * Reads the number typed into the map screen's input field and hands it, with the stored item and
 * index, to the owning panel's renderItem.
 */
package game.ui;

public final class NumberInputAction2 implements Command2 {

    /** 所屬的面板 */
    private MenuScreen4 owner;
    /** 對應的物品 */
    private final Item2 item;
    /** 對應的物品索引 */
    private final short index;

    NumberInputAction2(MenuScreen4 owner, Item2 item, short index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }


    public final void execute() {
        try {
            String text = MainCanvas.mapScreen.input.getText();
            // Empty or negative input is dropped silently; any thrown exception, including a
            // non-numeric parse, shows a message instead.
            if (text.equals("")) return;
            int num = Integer.parseInt(text);
            if (num < 0) return;
            owner.renderItem(item, index, num, true); // 確認數字
        } catch (Exception e) {
            MainCanvas.showTextIfAllowed(Labels.decrypt(""));
        }
    }
}
