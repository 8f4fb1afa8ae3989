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
		GameCanvas.overlay = null;
	}
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public ClearSlotAction(InventoryScreen arg0) {
      this.slotKey = 0;
   }
}
