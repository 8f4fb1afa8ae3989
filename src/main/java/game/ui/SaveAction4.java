/*
 * Command that sends a type-six packet with the selection found three owner levels up and the
 * stored slot index.
 */
package game.ui;

public final class SaveAction4 implements Command2 {
	private NumberInputAction dialog;
	private final int slotIndex;

	SaveAction4(NumberInputAction dialog, int slotIndex) {
		this.dialog = dialog;
		this.slotIndex = slotIndex;
	}

	public final void execute() {
		// A negative selection makes this a no-op, with no packet and no redraw.
		if (this.dialog.options.owner.owner.selection < 0) {
			return;
		} else {
			PacketSender.getInstance().sendTypeSix(this.dialog.options.owner.owner.selection, 0, this.slotIndex);
			MainCanvas.redraw();
		}
	}
}
