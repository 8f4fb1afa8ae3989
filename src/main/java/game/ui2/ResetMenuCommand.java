/*
 * Closes the current overlay; the viewer argument is not kept.
 */
package game.ui2;

public final class ResetMenuCommand implements Action {
  ResetMenuCommand(TextViewer viewer) {
  }

  public final void execute() {
    GameCanvas.overlay = null;
  }
}
