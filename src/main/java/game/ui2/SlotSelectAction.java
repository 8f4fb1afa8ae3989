/*
 * Uses the item in the chosen slot through the play screen. While the player is busy, slots 14 to
 * 18 are refused with a dialog. When one of those slots is used, the current time and the slot are
 * stored as the player's last selection.
 */
package game.ui2;

public final class SlotSelectAction implements Action {
	private ItemGridScreen2 owner;
	private final int slotIndex;

	SlotSelectAction(ItemGridScreen2 owner, int slotIndex) {
		this.owner = owner;
		this.slotIndex = slotIndex;
	}

	@Override
	public final void execute() {
		System.out.println(Strings.get("")+this.slotIndex);
		if (GameCanvas.playScreen.player.busy && this.slotIndex >= 14 && this.slotIndex <= 18) {
			GameCanvas.showDialogSafe(Strings.get(""));
		} else {
			GameCanvas.playScreen.performAction(this.slotIndex);
			// The count is read after performAction, so it reflects the use just made. The entry
			// removed is the one at the owner's cursor, not one looked up by slot.
			if (GameCanvas.playScreen.player.slotCounts[this.slotIndex] == 0) {
				this.owner.items.removeElementAt(this.owner.cursor);
			}
			if (this.slotIndex >= 14 && this.slotIndex <= 18) {
				GameCanvas.playScreen.player.lastSelectTime = System.currentTimeMillis();
				GameCanvas.playScreen.player.selectedSlot = (byte) this.slotIndex;
			}

		}
	}
}
