package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class MenuAction6 implements Command2 {
   public MenuAction6(GameWorld arg0, int arg1, short[] arg2, int arg3, String[] arg4) {
   }
   public void execute() {
   }
}
