/*
 * Moves every inventory entry back to a slot, then sends the history item count, the send count
 * and the stored payload rows. It then runs the right soft key's action and flushes input.
 */
package unnamed;

public final class SendRecordsAction implements Command2 {
	private InventoryScreen screen;
	private final byte[][] payloads;

	SendRecordsAction(InventoryScreen inventory, byte[][] recordBytes) {
		this.screen = inventory;
		payloads = recordBytes;
	}

	@Override
	public final void execute() {
		// Walking from the last entry to the first keeps the remaining indices valid if
		// moveItemToSlot removes entries from the vector.
		for (int j = this.screen.entries.size() - 1; j >= 0; j--) {
			ItemStack record = (ItemStack) this.screen.entries
					.elementAt(j);
			InventoryScreen.moveItemToSlot(screen, record);
		}

		PacketSender.getInstance().sendByteGrid(
				(short) this.screen.historyItems.size(), InventoryScreen.sendCount,
				payloads);
		System.out
		.println(InventoryScreen.sendCount);
		screen.rightItem.action.execute();
		GameCanvas.flushInput();
	}
}
