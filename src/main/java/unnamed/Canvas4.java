package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Canvas4 implements Command2 {
   public Canvas4(GameWorld arg0) {
   }
   public void execute() {
   }
}
