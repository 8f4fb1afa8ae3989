/*
 * Moves login focus from the user field to the password field, takes over the password field's
 * soft menu, then refreshes the view.
 */
package game.ui2;

public final class EnterStateAction implements Action {
  EnterStateAction(LoginScreen screen) {
    state = screen;
  }

  private LoginScreen state;

  public final void execute() {
    state.selected = 1;
    state.userField.active = false;
    state.passField.active = true;
    this.state.softMenu = this.state.passField.softMenu;
    GameCanvas.refreshView();
  }
}
