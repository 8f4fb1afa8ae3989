package unnamed;

public class PickupAction implements Command2 {
   public PickupAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
