/*
 * Command that treats its screen as a MainCanvas, runs that screen's right softkey action, and
 * then clears input state.
 */
package unnamed;

public final class RefreshAction5 implements Command2 {
	private InventoryScreen screen;

	RefreshAction5(InventoryScreen inventoryScreen) {
		screen = inventoryScreen;
	}

	public final void execute() {
		((MainCanvas) screen).rightItem.action.execute();
		GameCanvas.clearInputState();
	}
}
