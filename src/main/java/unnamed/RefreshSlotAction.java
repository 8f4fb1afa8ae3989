package unnamed;

public class RefreshSlotAction implements Command2 {
   public RefreshSlotAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
