/*
 * Clears touch state, then sends the icon id of the owning command's panel with a zero byte.
 */
package game.ui2;

public final class ShowAction implements Action {

	private ActionMenuCommand owner;

	ShowAction(ActionMenuCommand owner) {
		this.owner = owner;
	}

	public void execute() {
		GameCanvas.clearTouch();
		
		PacketSender.getInstance().sendShortByteSwap(MessageBox.getIconId(owner.panel), (byte)0);
	}
}
