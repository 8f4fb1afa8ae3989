/*
 * Sends command 101 with the stored item id and the value 1, then asks the canvas to redraw.
 */
package unnamed;

public final class EnableItemAction implements Command2 {
	private GameWorld owner;
	private final int itemId;

	EnableItemAction(GameWorld owner, int itemId) {
		this.owner = owner;
		this.itemId = itemId;
	}

	public final void execute() {
		this.owner.controller.sendShortByteCommand101(this.itemId, 1);
		GameCanvas.refresh();
	}
}
