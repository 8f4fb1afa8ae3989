/*
 * Shows an info message, then sends the selected slot's id paired with 2 through PacketSender.
 */
package game.ui2;

public final class ResumeAction implements Action {

	private ConfirmHandler parent;

	ResumeAction(ConfirmHandler parent) {
		this.parent = parent;
	}

	public void execute() {
		GameCanvas.showInfo(Strings.decode(""), true);
		PacketSender.getInstance().sendIntPair(parent.context.slots[parent.context.selectedIndex].id, 2);
	}
}
