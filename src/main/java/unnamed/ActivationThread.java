package unnamed;

// The in-game menu's select key; also the add-on's activation thread that ReportAction starts with the typed key
// (sessionKey): its request is not in the code, so the thread started does nothing (as game.ui2's ReportThread)
public class ActivationThread extends Thread implements Command2 {
   public static String sessionKey;
   private GameMenu menu;
   public ActivationThread(GameMenu menu) {
      this.menu = menu;
   }
   // the in-game menu's select key: opens the focused group or runs the focused row
   public void execute() {
      GameMenu.activate(this.menu);
   }
}
