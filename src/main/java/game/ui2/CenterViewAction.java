/*
 * Sends the target's scroll position to the server in 16-pixel cells, using integer division, so
 * scrollX 50 goes out as 3.
 */
package game.ui2;

public final class CenterViewAction implements Action {
  CenterViewAction(BattleScreen screen) {
    this.window = screen;
  }

  private BattleScreen window;

  public final void execute() {
    this.window.network.sendTwoBytes(
        this.window.target.scrollX / 16,
        this.window.target.scrollY / 16);
  }
}
