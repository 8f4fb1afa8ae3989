/*
 * Dismisses whatever overlay is showing by clearing the shared GameCanvas.overlay field; the
 * constructor argument is ignored.
 */
package game.ui2;

public final class ClearDialogAction2 implements Action {
  ClearDialogAction2(NetworkCheckAction action) {}

  public final void execute() {
    GameCanvas.overlay = null;
  }
}
