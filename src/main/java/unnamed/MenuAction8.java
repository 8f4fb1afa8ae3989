package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class MenuAction8 implements Command2 {
   public MenuAction8(GameWorld arg0, int arg1) {
   }
   public void execute() {
   }
}
