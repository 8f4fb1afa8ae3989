package unnamed;

public class DescriptionAction implements Command2 {
   public DescriptionAction(GameWorld world, String title, String text) {
   }
   public void execute() {
   }
}
