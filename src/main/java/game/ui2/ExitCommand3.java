/*
 * Sends a final packet with no payload vector, then exits the game.
 */
package game.ui2;

public final class ExitCommand3 implements Action {
  ExitCommand3(BattleScreen render) {
  }

  public final void execute() {
    PacketSender.getInstance().sendVectorIf(0, null);
    GameCanvas.exitGame();
  }
}
