package unnamed;

public class StateReturnAction implements Command2 {
   public StateReturnAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
