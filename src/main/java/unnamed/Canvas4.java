package unnamed;

public class Canvas4 implements Command2 {
   public Canvas4(GameWorld world) {
   }
   public void execute() {
   }
}
