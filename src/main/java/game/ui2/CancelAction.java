/*
 * Sends byte 2 to the server, refreshes the view, then shows the play screen; the constructor
 * argument is ignored.
 */
package game.ui2;

public final class CancelAction implements Action {
  CancelAction(OpenHelpAction dialog) {}

  public final void execute() {
    PacketSender.getInstance().sendByte((byte) 2);
    GameCanvas.refreshView();
    GameCanvas.playScreen.show();
  }
}
