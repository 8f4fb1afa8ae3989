package unnamed;

public class ClearListAction2 implements Command2 {
   public ClearListAction2(TextScreen screen) {
   }
   public void execute() {
   }
}
