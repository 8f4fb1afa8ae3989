/*
 * Command that sends code 0 with the session's id and channel, clears the session's busy flag and
 * clears the canvas layer.
 */
package game.ui;

public final class ResetMenuAction implements Command2 {
	private TradeSession menu;

	ResetMenuAction(final TradeSession session) {
		menu = session;
	}

	@Override
	public final void execute() {
		PacketSender.getInstance().sendByteShortByte(0, menu.sessionId, menu.channel);
		// Cleared after the send is handed to PacketSender, not on any reply.
		menu.busy = false;
		MainCanvas.clearLayer();
	}
}
