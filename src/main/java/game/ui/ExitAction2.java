/*
 * Sends the single byte 1, clears the active layer and shows the battle screen again; the owner
 * argument is ignored.
 */
package game.ui;

public final class ExitAction2 implements Command2 {
  ExitAction2(OpenMenuAction2 owner) {}
  
  public final void execute() {
    PacketSender.getInstance().sendByteOnly((byte)1);
    MainCanvas.clearLayer();
    MainCanvas.battleScreen.show();
  }
}
