package unnamed;

public class MenuAction6 implements Command2 {
   public MenuAction6(GameWorld world, int value, short[] values, int value2, String[] names) {
   }
   public void execute() {
   }
}
