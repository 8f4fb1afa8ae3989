/*
 * Deactivates the selection dialog without running any entry's action.
 */
package game.ui2;

public final class ResetFlagAction implements Action {
  ResetFlagAction(SelectionListScreen dialog) {
    this.dialog = dialog;
  }

  private SelectionListScreen dialog;

  public final void execute() {
    this.dialog.active = false;
  }
}
