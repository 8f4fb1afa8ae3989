package unnamed;

public class CallCommand4 implements Command2 {
   public CallCommand4(GameWorld world, int menuId) {
   }
   public void execute() {
   }
}
