/*
 * A command that rebuilds the slot menu of the inventory screen it holds.
 */
package unnamed;

public final class ResourceReleaser implements Command2 {

   private InventoryScreen target;


   ResourceReleaser(InventoryScreen screen) {
      this.target = screen;
   }

   public final void execute() {
      InventoryScreen.buildSlotMenu(this.target);
   }
}
