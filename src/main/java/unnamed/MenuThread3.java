package unnamed;

public class MenuThread3 implements Command2 {
   public MenuThread3(int value) {
   }
   public void execute() {
   }
}
