/*
 * Checks the amount typed into the map screen's text box for an item, then either asks for
 * confirmation or shows the allowed range.
 */
package game.ui;

public final class NumberEntryAction implements Command2 {

    final LoadAction parent;
    private final Item2 item;

    NumberEntryAction(LoadAction loadAction, Item2 item) {
        this.parent = loadAction;
        this.item = item;
    }

    public final void execute() {
        try {
            String text = MainCanvas.mapScreen.textBox.getText();
            int intValue = Integer.parseInt(text);
            MainCanvas.clearLayer();
            // The bounds are exclusive: with minAmount 0 and maxAmount 100, values 1 to 99 pass,
            // while 0 and 100 get the range message.
            if (intValue < 0 || intValue <= this.item.minAmount || intValue >= this.item.maxAmount) {
                MainCanvas.showTextIfAllowed(new StringBuffer(MessageStrings.decode("")).append(this.item.minAmount).append(MessageStrings.decode("")).append(this.item.maxAmount).toString());
            } else {
                // The confirmation names the item's template and the amount, and SetStateAction
                // receives the parsed amount.
                MainCanvas.showChoice(new StringBuffer(MessageStrings.decode("")).append(this.item.getTemplate().name).append(MessageStrings.decode("")).append(intValue).append(MessageStrings.decode("")).toString(), new SetStateAction(this, intValue));
            }
        } catch (Exception e) {
            // Empty or non-numeric text makes parseInt throw, and this branch clears the layer and
            // shows a fixed message.
            MainCanvas.clearLayer();
            MainCanvas.showTextIfAllowed(MessageStrings.decode(""));
        }
    }
}
