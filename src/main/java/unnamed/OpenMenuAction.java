/*
 * Opens the field screen's text prompt with a ConfirmAmountAction for this level index and makes
 * that screen the canvas overlay.
 */
package unnamed;

public final class OpenMenuAction implements Command2 {

    private final int index;

    OpenMenuAction(InventoryScreen parent, int index) {
        this.index = index;
    }

    public final void execute() {
        GameCanvas.fieldScreen.show(StringDecoder.decryptString(""), new ConfirmAmountAction(this, 
                this.index), 3, 10, true);

        MessageDialog dialog;
        GameCanvas.overlay = dialog = GameCanvas.fieldScreen;
    }
}
