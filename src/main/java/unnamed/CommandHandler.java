package unnamed;

public class CommandHandler implements Command2 {
   public CommandHandler(GameWorld world) {
   }
   public void execute() {
   }
}
