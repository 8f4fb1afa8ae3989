/*
 * A Command2 whose constructor ignores its InventoryScreen and whose execute does nothing.
 */
package unnamed;

public class ItemDetailsAction implements Command2 {
   public ItemDetailsAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
