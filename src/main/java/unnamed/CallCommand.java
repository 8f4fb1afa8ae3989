package unnamed;

public class CallCommand implements Command2 {
   public CallCommand(GameWorld world) {
   }
   public void execute() {
   }
}
