package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class MenuAction4 implements Command2 {
   public MenuAction4(GameWorld arg0) {
   }
   public void execute() {
   }
}
