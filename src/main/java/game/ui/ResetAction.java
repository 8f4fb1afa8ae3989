package game.ui;

import java.util.Vector;

public final class ResetAction implements Command2
{
    private GridScreen board;

    ResetAction(final GridScreen grid)
    {
        this.board = grid;
    }

    public final void execute()
    {
        if (this.board.busy)
        {
            this.board.cancelPending();
            return;
        }
        this.board.inventory.removeAllElements();
        this.board.owned = null;
        GridScreen.savedMode = this.board.defaultMode;
        this.board.resetLayout();
        MainCanvas.battleScreen.show();
        this.board.queue.removeAllElements();
        GridScreen.setNames(this.board, (String[])null);
        GridScreen.setItems(this.board, (Vector)null);
        this.board.cells = null;
        GridScreen.lastSelection = null;
        this.board.cursor = 0;
        this.board.level = 1;
        this.board.ready = false;
    }
}
