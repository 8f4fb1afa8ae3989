package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class CallCommand3 implements Command2 {
   public CallCommand3(GameWorld arg0, int arg1) {
   }
   public void execute() {
   }
}
