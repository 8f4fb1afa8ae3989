package unnamed;

public class QueueItemAction implements Command2 {
   public QueueItemAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
