package unnamed;

public class CommandAction6 implements Command2 {
   public CommandAction6(GameWorld world) {
   }
   public void execute() {
   }
}
