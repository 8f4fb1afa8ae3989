package unnamed;

import app.crypto2.ChildApp;
import app.midlet.MainMidlet;

// The server list's right soft key: leaves the game, as its twin game.ui2 ExitAction3
public class ExitAction implements Command2 {
   public ExitAction(CraftState state) {
   }
   public void execute() {
      ((ChildApp) MainMidlet.instance).notifyDestroyed();
   }
}
