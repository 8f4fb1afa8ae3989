package unnamed;

public class Canvas3 implements Command2 {
   public Canvas3(GameWorld world) {
   }
   public void execute() {
   }
}
