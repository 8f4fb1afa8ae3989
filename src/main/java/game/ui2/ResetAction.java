/*
 * Action bound to a GridPicker that reactivates the play screen, then moves the picker's cursor to
 * 0 and empties its item list.
 */
package game.ui2;

public final class ResetAction implements Action {
    private GridPicker owner;

    ResetAction(final GridPicker owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameCanvas.playScreen.activate();
        this.owner.cursor = 0;
        this.owner.items.removeAllElements();
    }
}
