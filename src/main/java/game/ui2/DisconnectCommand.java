/*
 * Sends a quit packet, clears the player's selected index, reactivates the play screen, refreshes
 * the owner's submenu and then shows a dialog, in that order.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class DisconnectCommand implements Action {
  private MenuScreen owner;

  DisconnectCommand(MenuScreen render) {
    this.owner = render;
  }

  public final void execute() {
    PacketSender.getInstance().sendQuit();
    ((Widget2)GameCanvas.playScreen.player).selectedIndex = -1;
    GameCanvas.playScreen.activate();
    this.owner.updateSubMenu();
    GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
  }
}
