package unnamed;

public class ItemListener implements Command2 {
   public ItemListener(GameWorld world) {
   }
   public void execute() {
   }
}
