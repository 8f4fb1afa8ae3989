package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ResetFlagAction implements Command2 {
   public ResetFlagAction(ShowMenuAction2 action) {
   }
   public void execute() {
   }
}
