package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ChoiceAction implements Command2 {
   public ChoiceAction(GameWorld arg0, byte arg1, byte arg2, short arg3) {
   }
   public void execute() {
   }
}
