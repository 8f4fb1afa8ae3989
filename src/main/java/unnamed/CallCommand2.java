package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class CallCommand2 implements Command2 {
   public CallCommand2(GameWorld arg0) {
   }
   public void execute() {
   }
}
