/*
 * Command that places a unit's detail label on an inventory screen's grid.
 */
package unnamed;

public final class GridPlaceAction implements Command2 {

    GridPlaceAction(InventoryScreen gameCore, Unit item, int itemCode) {
	panel = gameCore;
	this.item = item;
	this.itemCode = itemCode;
    }

    public final void execute() {
	// Codes fill 18-pixel cells row by row: with 4 columns, code 6 lands at x 36, y 18.
	InventoryScreen.addLabel(panel, item.buildDetails(), itemCode % panel.columns * 18, itemCode / panel.columns * 18);
    }

    private InventoryScreen panel;

    private final Unit item;

    private final int itemCode;
}
