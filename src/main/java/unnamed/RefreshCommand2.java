/*
 * Rebuilds the owning inventory screen's command menu every time it is executed.
 */
package unnamed;

public final class RefreshCommand2 implements Command2 {
	private InventoryScreen owner;

	RefreshCommand2(InventoryScreen screen) {
		owner = screen;
	}

	public final void execute() {
		InventoryScreen.buildCommandMenu(owner);
	}
}
