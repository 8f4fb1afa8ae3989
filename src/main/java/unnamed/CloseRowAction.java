package unnamed;

public class CloseRowAction implements Command2 {
   public CloseRowAction(InventoryScreen screen, int keyIndex) {
   }
   public void execute() {
   }
}
