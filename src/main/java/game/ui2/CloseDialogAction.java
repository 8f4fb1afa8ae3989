/*
 * Closes a selection dialog and, when an entry is selected, runs that entry's menu action.
 */
package game.ui2;

public final class CloseDialogAction implements Action {
  CloseDialogAction(SelectionListScreen dialog) {
    this.dialog = dialog;
  }

  private SelectionListScreen dialog;

  public final void execute() {
    this.dialog.active = false;
    // -1 means nothing is selected; the dialog is already inactive when the chosen action runs.
    if (this.dialog.selectedIndex != -1) {
      ((MenuItem) this.dialog.items.elementAt(this.dialog.selectedIndex)).action.execute();
    }
  }
}
