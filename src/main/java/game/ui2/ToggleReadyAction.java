/*
 * Once every item in the list session is revealed, marks the session ready and built and starts
 * its arrow chain. Before that it only shows a message, and after the first build it does nothing.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ToggleReadyAction implements Action {
  ToggleReadyAction(ItemListScreen dialog) {
    this.session = dialog;
  }

  private ItemListScreen session;

  public final void execute() {
    if (!ItemListScreen.isAllRevealed(this.session)) {
      GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
      return;
    }

    // The built flag keeps the arrow chain from starting again on later calls.
    if (ItemListScreen.isAllRevealed(this.session) && !this.session.built) {
      ItemListScreen.startArrowChain(this.session);
      this.session.ready = true;
      this.session.built = true;
    }
  }
}
