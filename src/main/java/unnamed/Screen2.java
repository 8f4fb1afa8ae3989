package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Screen2 implements Command2 {
   public Screen2(GameWorld world) {
   }
   public void execute() {
   }
}
