/*
 * Checks a number typed into the field screen against a unit's bounds. A valid number opens a
 * confirmation that hands it to a SetStatusAction; otherwise a message shows the bounds.
 */
package unnamed;

public final class NumberInputAction implements Command2 {
    final OpenListAction parent;
    private final Unit range;

    NumberInputAction(OpenListAction dialog, Unit range) {
        this.parent = dialog;
        this.range = range;
    }

    public final void execute() {
        try {
            int digits = Integer.parseInt(GameCanvas.fieldScreen.nameField.getText());
            // Input is cleared whether or not parsing succeeds. Text that is not an integer ends
            // in the catch, which shows a message.
            GameCanvas.clearInput();
            // Bounds are exclusive: with minValue 0 and maxValue 100, 50 passes but 0 and 100 are
            // rejected.
            if (digits >= 0 && digits > this.range.minValue && digits < this.range.maxValue) {
                GameCanvas.showConfirm((new StringBuffer(CipherTableWorker.decryptString(""))).append(this.range.getDataRecord().label).append(CipherTableWorker.decryptString("")).append(digits).append(CipherTableWorker.decryptString("")).toString(), new SetStatusAction(this, digits));
            } else {
                GameCanvas.showMessageQuiet((new StringBuffer(CipherTableWorker.decryptString(""))).append(this.range.minValue).append(CipherTableWorker.decryptString("")).append(this.range.maxValue).toString());
            }
        } catch (Exception e) {
            GameCanvas.clearInput();
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }

    }
}
