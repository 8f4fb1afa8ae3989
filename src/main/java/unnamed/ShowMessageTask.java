/*
 * Command that shows a two-way choice for one message, with both sides built from the same code,
 * kind and text. If the overlay is then in message mode, it closes the overlay straight away and
 * sends the message with a trailing 1.
 */
package unnamed;

public final class ShowMessageTask implements Command2 {
	private final int code;
	private final byte kind;
	private final String text;

	ShowMessageTask(KeyTableSource src, int code, byte kind, String text) {
		this.code = code;
		this.kind = kind;
		this.text = text;
	}

	@Override
	public final void execute() {
		GameCanvas.showChoice(this.text, new BackgroundTask(null, this.code, this.kind, this.text),
				new SendCommandAction(null, this.code, this.kind, this.text));
		// messageMode is read right after showChoice, so it reflects whatever state that call
		// leaves.
		if (GameOverlay.messageMode) {
			GameCanvas.overlay = null;
			PacketSender.getInstance().sendShortByteStringByteCommand(this.code, this.kind, this.text, 1);
		}
		// The log line is written whether or not the message was sent.
		System.out.println(this.code + Strings.decrypt("") + this.kind + Strings.decrypt("") + this.text
				+ Strings.decrypt("") + 1);
	}
}
