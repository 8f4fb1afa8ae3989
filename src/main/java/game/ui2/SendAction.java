/*
 * Keeps a code, a kind byte and a message. When run, it clears input and sends all three followed
 * by a zero.
 */
package game.ui2;

public final class SendAction implements Action {

	private final String text;

	private final byte kind;

	private final int code;

	SendAction(Screen screen, int code, byte type, String message) {
		this.code = code;
		kind = type;
		text = message;
	}

	public void execute() {
		GameCanvas.resetInput();
		PacketSender.getInstance().sendShortByteStringByte(code, kind, text, 0);
	}
}
