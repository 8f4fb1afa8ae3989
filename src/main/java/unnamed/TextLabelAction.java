package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class TextLabelAction implements Command2 {
   public TextLabelAction(GameWorld arg0, String arg1) {
   }
   public void execute() {
   }
}
