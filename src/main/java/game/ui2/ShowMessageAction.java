/*
 * Opens a dialog on the battle screen, passing 1, the stored message and a string returned by
 * CipherWorker.decrypt.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ShowMessageAction implements Action {
  ShowMessageAction(BattleScreen screen, String message) {
    this.window = screen;
    this.text = message;
  }

  private BattleScreen window;
  private final String text;

  public final void execute() {
    BattleScreen.showDialog(this.window, 1, this.text, CipherWorker.decrypt(""));
  }
}
