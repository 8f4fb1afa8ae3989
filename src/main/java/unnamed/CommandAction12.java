package unnamed;

public class CommandAction12 implements Command2 {
   public CommandAction12(GameWorld world) {
   }
   public void execute() {
   }
}
