package unnamed;

public class FetchDailyGiftAction implements Command2 {
   public FetchDailyGiftAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
