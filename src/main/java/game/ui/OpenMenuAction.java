/*
 * Shows a warning text, then sends through PacketSender the slotId of the owner's selected item
 * together with the value 3.
 */
package game.ui;

public final class OpenMenuAction implements Command2 {
	OpenMenuAction(ConfirmDialogTask session) {
		this.session = session;
	}

	public final void execute() {
		MainCanvas.showWarning(Strings.WK(""), true);
		PacketSender.getInstance().sendIntAndByte(this.session.owner.items[this.session.owner.selectedIndex].slotId, 3);
	}

	private ConfirmDialogTask session;
}
