/*
 * Sends the selected target's subtype after a zero byte, doing nothing when no target is selected.
 */
package game.ui2;

public final class SendCommand implements Action {
  private BattleScreen host;

  SendCommand(BattleScreen battleScreen) {
    host = battleScreen;
  }

  public final void execute() {
    if (host.target != null) {
      // A target of any type other than TimerSprite throws ClassCastException here.
      TimerSprite sprite = (TimerSprite) host.target;
      host.network.sendTwoBytes59((byte) 0, (byte) sprite.subtype);
    }
  }
}
