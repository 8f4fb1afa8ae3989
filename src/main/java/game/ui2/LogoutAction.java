/*
 * Switches the shared item menu to this battle screen, sets its mode to 2 with a false second
 * argument, and sets its title.
 */
package game.ui2;

public final class LogoutAction implements Action {
  LogoutAction(BattleScreen screen) {
    this.window = screen;
  }

  private BattleScreen window;

  public final void execute() {
    ItemMenu.getInstance().switchTo(this.window);
    ItemMenu.getInstance().setMode((byte) 2, false);
    ItemMenu.getInstance().title = Strings.text("");
  }
}
