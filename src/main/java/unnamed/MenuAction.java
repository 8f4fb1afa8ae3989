package unnamed;

public class MenuAction implements Command2 {
   public MenuAction(GameWorld world, int value) {
   }
   public void execute() {
   }
}
