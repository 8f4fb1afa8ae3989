/*
 * Sends the stored object's recordId and the input text as a string pair, then closes the overlay;
 * the object must be a GameState.
 */
package unnamed;

public final class SaveRecordCommand implements Command2 {
	private final Object object;

	SaveRecordCommand(Player screen, Object o) {
		object = o;
	}

	public final void execute() {
		PacketSender.getInstance().sendStringPair(((GameState) object).recordId,
				GameCanvas.fieldScreen.input.text());
		GameCanvas.clearOverlay();
	}
}
