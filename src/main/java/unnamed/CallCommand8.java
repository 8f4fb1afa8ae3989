package unnamed;

public class CallCommand8 implements Command2 {
   public CallCommand8(GameWorld world) {
   }
   public void execute() {
   }
}
