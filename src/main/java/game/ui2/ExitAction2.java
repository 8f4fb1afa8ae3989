/*
 * Marks the automation thread busy, clears the overlay, activates the item list menu and shuts
 * down the network client.
 */
package game.ui2;

public final class ExitAction2 implements Action {
  ExitAction2(BattleScreen screen) {}

  public final void execute() {
    AutomationThread2.busy = true;
    GameCanvas.overlay = null;
    ItemListMenu.getInstance().activate();
    NetworkClient.getInstance().shutdown();
  }
}
