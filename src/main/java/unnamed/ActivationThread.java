package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ActivationThread implements Command2 {
   public static String sessionKey;
   private GameMenu menu;
   public ActivationThread(GameMenu menu) {
      this.menu = menu;
   }
   // the in-game menu's select key: opens the focused group or runs the focused row
   public void execute() {
      GameMenu.activate(this.menu);
   }
   public void start() {
   }
}
