package unnamed;

public class CallCommand2 implements Command2 {
   public CallCommand2(GameWorld world) {
   }
   public void execute() {
   }
}
