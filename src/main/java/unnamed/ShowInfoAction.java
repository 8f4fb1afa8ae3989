package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ShowInfoAction implements Command2 {
   public ShowInfoAction(ShowEntryAction action) {
   }
   public void execute() {
   }
}
