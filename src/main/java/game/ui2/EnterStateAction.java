package game.ui2;

public final class EnterStateAction implements Action {
  EnterStateAction(LoginScreen screen) {
    state = screen;
  }

  private LoginScreen state;

  public final void execute() {
    state.selected = 1;
    state.userField.focused = false;
    state.passField.focused = true;
    this.state.rightItem = this.state.passField.value;
    GameCanvas.refreshView();
  }
}
