/*
 * Action that shows details for the slot under an item grid's cursor. The cursor is a flat index
 * over rows of owner.columns cells. The first three columns list the units in Actor.units followed
 * by inventory items. The remaining columns list enemies or the owner's row items, depending on
 * the current category.
 */
package game.ui2;

import java.util.Vector;

public final class SelectAction4 implements Action
{
    private ItemGridScreen2 owner;
    
    SelectAction4(final ItemGridScreen2 o) {
        this.owner = o;
    }
    
    public final void execute() {
        // Slot number counted as if each row held 3 cells: with 5 columns, cursor 12 is row 2,
        // column 2, so n = 8. In the right-hand columns n - 3 indexes that list; cursor 8 is row
        // 1, column 3, so n = 6 and the index is 3.
        final int n = this.owner.cursor / this.owner.columns * 3 + this.owner.cursor % this.owner.columns;
        Unit2 unit = null;
        if (this.owner.cursor % this.owner.columns < 3) {
            if (n < Actor.units.size()) {
                if ((unit = (Unit2)Actor.units.elementAt(n)) != null) {
                    // Details are placed at the cell's screen position: cursor column times
                    // cellWidth, and row times cellHeight less the shared scrollY.
                    ItemGridScreen2.showButtonAt(this.owner, unit, this.owner.showBorder, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - ItemGridScreen2.scrollY);
                    return;
                }
            }
            else if (n < Actor.units.size() + PathFollower.inventory.size()) {
                // Inventory items follow the units, so their index is offset by the unit count.
                final ItemRecord itemRecord = (ItemRecord)PathFollower.inventory.elementAt(n - Actor.units.size());
                this.owner.drawItemName(itemRecord.id, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - ItemGridScreen2.scrollY);
            }
        }
        else {
            Unit2 unit2 = null;
            Vector vector;
            // A category whose imageData entry is 22 lists enemies; any other uses rowItems.
            if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 22) {
                vector = Actor.enemies;
            }
            else {
                vector = this.owner.rowItems;
            }
            if (n - 3 < vector.size()) {
                // Unit2 entries get a button; any other entry is treated as a GridPoint slot.
                if (vector.elementAt(n - 3) instanceof Unit2) {
                    unit2 = (Unit2)vector.elementAt(n - 3);
                    ItemGridScreen2.showButtonAt(this.owner, unit2, this.owner.showBorder, this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - ItemGridScreen2.scrollY);
                }
                else {
                    this.owner.drawSlotInfo((GridPoint)vector.elementAt(n - 3), this.owner.cursor % this.owner.columns * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight - ItemGridScreen2.scrollY);
                }
            }
        }
    }
}
