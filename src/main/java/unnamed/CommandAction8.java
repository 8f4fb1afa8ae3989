package unnamed;

public class CommandAction8 implements Command2 {
   public CommandAction8(GameWorld world, int menuId) {
   }
   public void execute() {
   }
}
