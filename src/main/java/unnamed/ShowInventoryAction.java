package unnamed;

public class ShowInventoryAction implements Command2 {
   public ShowInventoryAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
