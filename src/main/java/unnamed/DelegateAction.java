/*
 * Command that passes its stored inventory screen to InventoryScreen.applyTarget when executed.
 */
package unnamed;

public final class DelegateAction implements Command2 {
   private InventoryScreen target;

   DelegateAction(InventoryScreen screen) {
      this.target = screen;
   }

   public final void execute() {
      InventoryScreen.applyTarget(target);
   }
}
