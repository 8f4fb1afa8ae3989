package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ResetStateAction3 implements Command2 {
   public ResetStateAction3(GameWorld world) {
   }
   public void execute() {
   }
}
