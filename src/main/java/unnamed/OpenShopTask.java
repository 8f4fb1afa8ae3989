package unnamed;

public class OpenShopTask implements Command2 {
   public OpenShopTask(InventoryScreen screen) {
   }
   public void execute() {
   }
}
