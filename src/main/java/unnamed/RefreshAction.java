/*
 * A command that rebuilds the inventory screen's current menu when run.
 */
package unnamed;

public final class RefreshAction implements Command2 {
	private InventoryScreen screen;

	RefreshAction( InventoryScreen inventory) {
		this.screen = inventory;
	}

	public final void execute() {
		this.screen.buildCurrentMenu();
	}

}
