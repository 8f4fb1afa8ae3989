/*
 * Returns to the play screen, releases the shared text view instance and drops this screen's
 * lines.
 */
package game.ui2;

public final class ResetSelectionAction implements Action {
  ResetSelectionAction(TextViewScreen screen) {
    state = screen;
  }

  private TextViewScreen state;

  public final void execute() {
    GameCanvas.playScreen.show();
    TextViewScreen.releaseInstance((TextViewScreen) null);
    state.lines = null;
  }
}
