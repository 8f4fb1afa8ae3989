/*
 * Opens a choice dialog wired to a SelectAction3 for this parent, but only while the cursor lies
 * inside the grid entries.
 */
package game.ui2;

public final class ShowConfirmAction implements Action {
  ShowConfirmAction(GridMapScreen screen) {
    this.parent = screen;
  }

  final GridMapScreen parent;

  public final void execute() {
    // A cursor equal to the size, for example 3 with three entries, shows nothing.
    if (this.parent.cursor < this.parent.gridEntries.size()) {
      GameCanvas.showChoice(Strings.text(""), new SelectAction3(this));
    }
  }
}
