package unnamed;

public class PopScreenAction implements Command2 {
   public PopScreenAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
