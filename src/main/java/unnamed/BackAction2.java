/*
 * Rebuilds the owner inventory screen's action menu each time it is executed.
 */
package unnamed;

public final class BackAction2 implements Command2 {
   private InventoryScreen owner;

   BackAction2(InventoryScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      InventoryScreen.buildActionMenu(this.owner);
   }
}
