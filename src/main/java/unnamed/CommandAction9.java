package unnamed;

public class CommandAction9 implements Command2 {
   public CommandAction9(GameWorld world, int menuId) {
   }
   public void execute() {
   }
}
