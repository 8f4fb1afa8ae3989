/*
 * Shows a help message, then sends command value 2 with the slot id of the item at the select
 * screen's current slot index.
 */
package unnamed;

public final class ReloadSlotAction implements Command2 {
	private ButtonHandler parent;

	ReloadSlotAction( ButtonHandler handlers) {
		this.parent = handlers;
	}
	public final void execute() {
		ButtonHandler handler;
		GameCanvas.showHelp(CipherTableWorker.decryptString(""), true);
		ButtonHandler handlers;
		PacketSender.getInstance().sendIntPairCommand(
				(handler = this.parent).context.items[(handlers = this.parent).context.slotIndex].slotId, 2);

	}
}
