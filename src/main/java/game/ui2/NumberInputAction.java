/*
 * Parses the shop input field as an integer; if it is in range, it asks for confirmation with a
 * ChangeSubmitAction carrying the value, and otherwise it shows an error dialog.
 */
package game.ui2;

public final class NumberInputAction
implements Action {
    final ListLoadAction owner;
    private final Unit2 slot;

    NumberInputAction(ListLoadAction parent, Unit2 slot) {
        this.owner = parent;
        this.slot = slot;
    }

    public final void execute() {
        try {
            String text = GameCanvas.shop.input.getText();
            int value = Integer.parseInt(text);
            GameCanvas.resetInput();
            // Both bounds are exclusive: with minValue 0 and maxValue 10, only 1 to 9 pass.
            if (value < 0 || value <= this.slot.minValue || value >= this.slot.maxValue) {
                GameCanvas.showDialogSafe(Strings.text("") + this.slot.minValue + Strings.text("") + this.slot.maxValue);
                return;
            }
            GameCanvas.showChoice(this.slot.getTypeDef().label + Strings.text("") + value + Strings.text(""), new ChangeSubmitAction(this, value));
            return;
        }
        catch (Exception e) {
            // Empty or non-numeric text makes parseInt throw before the reset above, so the input
            // is reset here.
            GameCanvas.resetInput();
            GameCanvas.showDialogSafe(Strings.text(""));
            return;
        }
    }
}
