package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class MenuListThread implements Command2 {
   public MenuListThread(int arg0, Object arg1) {
   }
   public void execute() {
   }
}
