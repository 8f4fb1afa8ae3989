/*
 * Sends zero and the pending save's code and flag through PacketSender, clears its saving flag,
 * then clears the overlay.
 */
package game.ui2;

public final class ConfirmSaveAction2 implements Action {
	private ScriptPlayer pendingSave;

	ConfirmSaveAction2(ScriptPlayer pendingSave) {
		this.pendingSave = pendingSave;
	}

	public final void execute() {
		PacketSender.getInstance().sendByteShortByte((byte) 0, this.pendingSave.code, this.pendingSave.flag);
		this.pendingSave.saving = false;
		GameCanvas.clearOverlay();
	}
}
