/*
 * Refreshes the game view; the login screen argument is not kept.
 */
package game.ui2;

public final class RefreshAction7 implements Action {
  RefreshAction7(LoginScreen screen) {}

  public final void execute() {
    GameCanvas.refreshView();
  }
}
