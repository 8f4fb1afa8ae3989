/*
 * Clears pending input, then sends the stored code, byte argument and text with a trailing zero
 * through the packet sender. The key table source argument is not kept.
 */
package unnamed;

public final class SendCommandAction implements Command2 {
	private final int code;
	private final byte arg;
	private final String text;

	SendCommandAction( KeyTableSource keyTableSource,  int code, byte arg, String text ) {
		this.code = code;
		this.arg = arg;
		this.text = text;
	}

	public final void execute() {
		GameCanvas.clearInput();
		PacketSender.getInstance().sendShortByteStringByteCommand(code, arg, text, 0);
	}
}
