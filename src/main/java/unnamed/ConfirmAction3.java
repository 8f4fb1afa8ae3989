package unnamed;

public class ConfirmAction3 implements Command2 {
   public ConfirmAction3(InventoryScreen screen, Unit unit) {
   }
   public void execute() {
   }
}
