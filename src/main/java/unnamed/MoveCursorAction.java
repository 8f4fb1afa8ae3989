/*
 * Shows the target unit's details as a label at the inventory cursor's cell, placed 18 pixels per
 * column and row.
 */
package unnamed;

public final class MoveCursorAction implements Command2 {
   private InventoryScreen owner;
   private final Unit target;

   MoveCursorAction(InventoryScreen owner, Unit target) {
      this.owner = owner;
      this.target = target;
   }

   public final void execute() {
      InventoryScreen.addLabel(this.owner, this.target.buildDetails(), this.owner.cursor % this.owner.columns * 18, this.owner.cursor / this.owner.columns * 18);
   }
}
