package unnamed;

public class CallCommand7 implements Command2 {
   public CallCommand7(GameWorld world) {
   }
   public void execute() {
   }
}
