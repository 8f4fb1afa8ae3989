/*
 * Parses two trimmed text fields as integers and, when they pass a comparison, asks for
 * confirmation through showChoice with an OpenLinkAction carrying both numbers and the item.
 */
package game.ui;

public final class RangeCheckAction implements Command2 {

    /** 第一個輸入欄位 */
    private final TextField2 minField;
    /** 第二個輸入欄位 */
    private final TextField2 maxField;
    /** 對應的物品 */
    private final Item2 parent;

    RangeCheckAction(TextField2 minField, TextField2 maxField, Item2 parent) {
        this.minField = minField;
        this.maxField = maxField;
        this.parent = parent;
    }

    public final void execute() {
        int min = 0, max = 0;
        try {
            // If either parse fails, even after the first succeeded, a message is shown and
            // nothing else runs.
            min = Integer.parseInt(minField.getText().trim());
            max = Integer.parseInt(maxField.getText().trim());
        } catch (Exception e) {
            MainCanvas.showTextIfAllowed(Strings.decrypt(""));
            return;
        }
        if(min < max) {
            MainCanvas.showTextIfAllowed(Strings.decrypt(""));
            return;
        }
        // The prompt embeds the field's trimmed text, not the parsed number, so input like "007"
        // appears as typed.
        MainCanvas.showChoice(new StringBuffer(Strings.decrypt(""))
                        .append(minField.getText().trim())
                        .append(Strings.decrypt("")).toString(),
                new OpenLinkAction(this, parent, min, max));
    }
}
