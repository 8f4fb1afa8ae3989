/*
 * Flushes input, then sends the icon value of the options menu owner's text screen together with a
 * zero byte.
 */
package unnamed;

public final class SendSelectionAction implements Command2 {
	private OptionsMenuAction target;

	SendSelectionAction(
			 OptionsMenuAction menuAction) {
		this.target = menuAction;
	}

	public final void execute() {
		GameCanvas.flushInput();
		PacketSender.getInstance().sendIntByteCommand(
				TextScreen.getIcon(this.target.owner), (byte) 0);
	}
}
