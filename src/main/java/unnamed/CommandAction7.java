package unnamed;

public class CommandAction7 implements Command2 {
   public CommandAction7(GameWorld world) {
   }
   public void execute() {
   }
}
