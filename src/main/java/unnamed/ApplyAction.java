/*
 * Sends the dialog's selected index as an optional byte with flag 1, then clears the overlay.
 */
package unnamed;

public final class ApplyAction implements Command2 {
    private ShowDialogAction action;

    ApplyAction(ShowDialogAction showAction) {
        this.action = showAction;
    }

    public final void execute() {
        ShowDialogAction show = this.action;
        // The index is cast to byte, so values above 127 wrap to negative numbers.
        GameCanvas.gameScreen.controller.sendOptionalByte((byte)1, (byte)SelectionScreen.getSelectedIndex(show.owner));
        GameCanvas.clearOverlay();
    }
}
