package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class TurnHandler implements Command2 {
   public TurnHandler(GameWorld arg0, String[] arg1, short[] arg2, String[] arg3) {
   }
   public void execute() {
   }
}
