/*
 * Backs out of the board. If a tooltip is showing, it is only hidden; otherwise stock, slots and
 * cell items are cleared, the stage index is restored, the battle screen is shown, and cursor,
 * marquee, picker and display state are reset.
 */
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
        // With a tooltip up this returns after hiding it, so the reset needs a further execution.
        if (this.board.tooltipShowing)
        {
            this.board.hideTooltip();
            return;
        }
        this.board.materialItems.removeAllElements();
        // itemSlots is set to null rather than emptied.
        this.board.itemSlots = null;
        GridScreen.stageIndex = this.board.lastStageIndex;
        this.board.hideTooltip();
        MainCanvas.battleScreen.show();
        this.board.cellItems.removeAllElements();
        GridScreen.clearStatusLines(this.board, (String[])null);
        GridScreen.clearNoticeLines(this.board, (Vector)null);
        this.board.cardImage = null;
        GridScreen.focusActor = null;
        this.board.cursor = 0;
        this.board.marqueeStep = 1;
        this.board.inPicker = false;
    }
}
