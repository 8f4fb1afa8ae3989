package unnamed;

public class IndexAction implements Command2 {
   public IndexAction(GameWorld world, int value) {
   }
   public void execute() {
   }
}
