/*
 * Refreshes the cursor of the OptionsScreen2 it was built with.
 */
package game.ui;

public final class RefreshAction24 implements Command2 {
    private OptionsScreen2 board;

    RefreshAction24(OptionsScreen2 serverCheckAction) {
        board = serverCheckAction;
    }

    public final void execute() {
        board.cursor.refresh();
    }
}
