package unnamed;

public class LaunchLevelAction implements Command2 {
   public LaunchLevelAction(InventoryScreen screen) {
   }
   public void execute() {
   }
}
