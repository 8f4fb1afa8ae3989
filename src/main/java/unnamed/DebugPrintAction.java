/*
 * Command that sends the item's id with a zero byte through the shared packet sender, then prints
 * that id to standard output.
 */
package unnamed;

public final class DebugPrintAction implements Command2 {
	private final ItemStack item;

	DebugPrintAction(InventoryScreen screen, ItemStack item) {
		this.item = item;
	}

	@Override
	public final void execute() {
		(PacketSender.getInstance()).sendShortByteCommand67(this.item.itemId, (byte) 0);
		System.out.println(this.item.itemId + KeyScheduleThread.decrypt(""));
	}
}
