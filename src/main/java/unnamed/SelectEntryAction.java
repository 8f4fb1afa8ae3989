package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SelectEntryAction implements Command2 {
   public SelectEntryAction(OpenDialogAction action, CountdownSprite sprite) {
   }
   public void execute() {
   }
}
