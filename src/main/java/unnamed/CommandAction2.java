package unnamed;

public class CommandAction2 implements Command2 {
   public CommandAction2(GameWorld world, int menuId) {
   }
   public void execute() {
   }
}
