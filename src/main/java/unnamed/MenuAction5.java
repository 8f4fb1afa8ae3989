package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class MenuAction5 implements Command2 {
   public MenuAction5(GameWorld arg0, String arg1, String arg2) {
   }
   public void execute() {
   }
}
