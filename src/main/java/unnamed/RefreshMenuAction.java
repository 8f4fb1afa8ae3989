/*
 * Command that refreshes the inventory screen given at construction.
 */
package unnamed;

public final class RefreshMenuAction implements Command2 {
	private InventoryScreen menu;

	RefreshMenuAction(InventoryScreen menu) {
		this.menu = menu;
	}

	public final void execute() {
		this.menu.refresh();
	}
}
