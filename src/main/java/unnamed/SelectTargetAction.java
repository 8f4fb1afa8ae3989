/*
 * Sends a target action with zero amount for the stored item: mode 0 with a unit's row index, or
 * mode 2 with a slot's offsetX.
 */
package unnamed;

import java.util.Vector;

public final class SelectTargetAction implements Command2 {

    private final Vector list;
    private final int index;
    private final Object item;

    SelectTargetAction(InventoryScreen game, Vector list, int index, Object item) {
        this.list = list;
        this.index = index;
        this.item = item;
    }

    public final void execute() {
        // The branch follows the type of the list element at index while the id comes from item,
        // so both must be the same kind or the cast throws.
        if (this.list.elementAt(this.index) instanceof Unit) {
            GameCanvas.gameScreen.controller.sendTargetAction(((Unit) this.item).rowIndex, 0, 0);
        } else {
            GameCanvas.gameScreen.controller.sendTargetAction(((SlotData) this.item).offsetX, 2, 0);
        }
    }
}
