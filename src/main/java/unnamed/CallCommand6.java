package unnamed;

public class CallCommand6 implements Command2 {
   public CallCommand6(GameWorld world) {
   }
   public void execute() {
   }
}
