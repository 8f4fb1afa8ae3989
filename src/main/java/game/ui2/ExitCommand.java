/*
 * Disconnects the battle screen's network connection, then shows a dialog with a decrypted
 * message.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ExitCommand implements Action {
   private BattleScreen screen;

   ExitCommand(BattleScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.network.disconnect();
      GameCanvas.showDialog(CipherWorker.decrypt(""), true);
   }
}
