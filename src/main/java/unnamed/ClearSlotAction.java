/*
 * Command that sends the world's controller this slot's key paired with -1, then clears the canvas
 * overlay.
 */
package unnamed;

public final class ClearSlotAction implements Command2 {
	private GameWorld owner;
	private final short slotKey;

	ClearSlotAction(GameWorld owner, short slotKey) {
		this.owner = owner;
		this.slotKey = slotKey;
	}

	public final void execute() {
		this.owner.controller.sendShortByteCommand101(this.slotKey, -1);
		// Dropping the overlay after sending hides whatever panel offered this action.
		GameCanvas.overlay = null;
	}
   public ClearSlotAction(InventoryScreen screen) {
      this.slotKey = 0;
   }
}
