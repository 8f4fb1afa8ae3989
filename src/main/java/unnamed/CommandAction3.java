package unnamed;

public class CommandAction3 implements Command2 {
   public CommandAction3(GameWorld world, int menuId) {
   }
   public void execute() {
   }
}
