/*
 * Shows a confirmation choice whose accept step runs a ReconnectAction; the menu argument is not
 * kept.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ShowAboutCommand implements Action {
  ShowAboutCommand(ItemGridScreen2 menu) {
  }

  public final void execute() {
    GameCanvas.showChoice(CipherWorker.decrypt(""), new ReconnectAction(this));
  }
}
