package unnamed;

public class MenuAction8 implements Command2 {
   public MenuAction8(GameWorld world, int value) {
   }
   public void execute() {
   }
}
