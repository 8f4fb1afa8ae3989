package unnamed;

public final class ShowCatalogAction implements Command2 {

	private InventoryScreen screen;

	ShowCatalogAction(InventoryScreen inventoryScreen) {
		screen = inventoryScreen;
	}

	public final void execute() {
		if (!InventoryScreen.arena.name.equals("")) {
			InventoryScreen.addLabel(screen, Unit.formatParts(
					InventoryScreen.arena.name, Labels.decryptString("")), 80, 120);
		}
	}
}
