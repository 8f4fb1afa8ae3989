package unnamed;

public class CommandAction5 implements Command2 {
   public CommandAction5(GameWorld world) {
   }
   public void execute() {
   }
}
