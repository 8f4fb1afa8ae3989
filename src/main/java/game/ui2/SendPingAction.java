/*
 * Sends a one-byte action of value 7 through BattleScreen.sendAction and prints any exception
 * instead of letting it propagate.
 */
package game.ui2;

public final class SendPingAction implements Action {
  SendPingAction(BattleScreen screen) {
    this.window = screen;
  }

  private BattleScreen window;

  public final void execute() {
    try {
      BattleScreen.sendAction(0, true, new byte[]{7});
    } catch (Exception e) {
      System.out.println(e);
    }
  }
}
