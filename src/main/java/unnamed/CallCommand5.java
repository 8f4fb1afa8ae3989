package unnamed;

public class CallCommand5 implements Command2 {
   public CallCommand5(GameWorld world) {
   }
   public void execute() {
   }
}
