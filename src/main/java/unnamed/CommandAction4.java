package unnamed;

public class CommandAction4 implements Command2 {
   public CommandAction4(GameWorld world) {
   }
   public void execute() {
   }
}
