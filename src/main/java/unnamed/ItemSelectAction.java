package unnamed;

public class ItemSelectAction implements Command2 {
   public ItemSelectAction(ShowItemInfoAction showItemInfoAction) {
   }
   public void execute() {
   }
}
