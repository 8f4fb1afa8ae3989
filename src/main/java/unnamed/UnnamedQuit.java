package unnamed;

// The add-on modes screen's left soft key (SettingsScreen.buildMenus; its twin game.ui2 StopAction): back to the world
public class UnnamedQuit implements Command2 {
   public UnnamedQuit(SettingsScreen screen) {
   }

   public void execute() {
      GameCanvas.gameScreen.execute();
   }
}
