package unnamed;

public class LoadGridItemsAction implements Command2 {
   public LoadGridItemsAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
