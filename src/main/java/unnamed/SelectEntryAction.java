package unnamed;

public class SelectEntryAction implements Command2 {
   public SelectEntryAction(OpenDialogAction action, CountdownSprite sprite) {
   }
   public void execute() {
   }
}
