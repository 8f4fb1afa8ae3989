package unnamed;

public class ClearSelectionAction3 implements Command2 {
   public ClearSelectionAction3(GameWorld world) {
   }
   public void execute() {
   }
}
