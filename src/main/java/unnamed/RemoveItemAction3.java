package unnamed;

public class RemoveItemAction3 implements Command2 {
   public RemoveItemAction3(InventoryScreen screen) {
   }
   public void execute() {
   }
}
