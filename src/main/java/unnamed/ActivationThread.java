package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ActivationThread implements Command2 {
   public static String sessionKey;
   public ActivationThread(GameMenu arg0) {
   }
   public void execute() {
   }
   public void start() {
   }
}
