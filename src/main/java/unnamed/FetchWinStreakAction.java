package unnamed;

public class FetchWinStreakAction implements Command2 {
   public FetchWinStreakAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
