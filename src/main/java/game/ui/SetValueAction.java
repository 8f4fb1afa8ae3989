/*
 * Passes the byte 1 and the dialog screen's selected index to the battle controller, then clears
 * the active layer.
 */
package game.ui;

public final class SetValueAction implements Command2 {
  private ConfirmDialogAction owner;

  SetValueAction(ConfirmDialogAction dialogAction) {
    this.owner = dialogAction;
  }

  public final void execute() {
    // The index is cast to byte, so an index of 200 is sent as -56.
    MainCanvas.battleScreen.controller.sendByteOptional((byte)1, (byte)MenuScreen2.getSelectedIndex(this.owner.screen));
    MainCanvas.clearLayer();
  }
}
