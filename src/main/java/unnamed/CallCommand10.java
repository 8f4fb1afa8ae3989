package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class CallCommand10 implements Command2 {
   public CallCommand10(GameWorld arg0, int arg1, int arg2) {
   }
   public void execute() {
   }
}
