/*
 * Sends a zero-padding packet, re-enables counting on the item grid screen and resets that
 * screen's text.
 */
package game.ui2;

public final class ResetHandler implements Action {
  private BattleScreen owner;

  ResetHandler(BattleScreen screen) {
    this.owner = screen;
  }

  public final void execute() {
    this.owner.network.sendZeroPad(0);
    ItemGridScreen2.countEnabled = true;
    ItemGridScreen2.getInstance().text = Strings.decode("");
  }
}
