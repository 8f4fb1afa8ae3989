/*
 * Rebuilds the owning inventory screen's list when executed.
 */
package unnamed;

public final class RefreshAction14 implements Command2 {
   private InventoryScreen owner;

   RefreshAction14(InventoryScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.refreshList();
   }
}
