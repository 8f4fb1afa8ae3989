package unnamed;

public class CancelMenuAction implements Command2 {
   public CancelMenuAction(GameWorld world) {
   }
   public void execute() {
   }
}
