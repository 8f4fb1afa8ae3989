package unnamed;

public class ActionShowPreview implements Command2 {
   public ActionShowPreview(InventoryScreen screen) {
   }
   public void execute() {
   }
}
