package unnamed;

public class CallCommand3 implements Command2 {
   public CallCommand3(GameWorld world, int menuId) {
   }
   public void execute() {
   }
}
