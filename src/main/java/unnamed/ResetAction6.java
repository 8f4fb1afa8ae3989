/*
 * Command that sends a byte pair through the controller, clears the overlay, then returns the host
 * selection screen to its initial state.
 */
package unnamed;

public final class ResetAction6 implements Command2 {

    ResetAction6(OpenMenuAction2 panel) {
	owner = panel;
    }

    public final void execute() {
		GameCanvas.gameScreen.controller.sendOptionalByte((byte) 2, (byte) 100);
		GameCanvas.clearOverlay();
		SelectionScreen.resetSelectedIndex(owner.host, 0);
		SelectionScreen.clearCentered(owner.host, false);
		SelectionScreen.clearPendingConfirm(owner.host, false);
		SelectionScreen.setTimerArmed(owner.host, false);
		// Soft keys go back to the items and default buttons. The text arrays are blanked in
		// place, so their lengths are kept, and a null array is skipped.
		owner.host.centerItem = owner.host.itemsButton;
		owner.host.rightItem = owner.host.defaultButton;
		owner.host.selectedIndex = 0;
		owner.host.centerY = 0;
		owner.host.textY = 0;
		if(owner.host.lines != null) {
		    for(byte i = 0; i < owner.host.lines.length; i++) owner.host.lines[i] = "";

		}
		owner.host.items.removeAllElements();
		if(owner.host.labels != null) {
		    for(byte i = 0; i < owner.host.labels.length; i++) owner.host.labels[i] = "";

		}
    }

    private OpenMenuAction2 owner;
}
