package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Canvas3 implements Command2 {
   public Canvas3(GameWorld arg0) {
   }
   public void execute() {
   }
}
