package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class DescriptionAction implements Command2 {
   public DescriptionAction(GameWorld arg0, String arg1, String arg2) {
   }
   public void execute() {
   }
}
