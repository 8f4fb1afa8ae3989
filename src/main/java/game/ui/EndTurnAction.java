/*
 * Shows the board's gem tooltip and then clears the canvas layer, in that order.
 */
package game.ui;

public final class EndTurnAction implements Command2
{
    private GridScreen board;

    EndTurnAction(final GridScreen grid)
    {
        this.board = grid;
    }

    public final void execute()
    {
        this.board.showGemTooltip();
        MainCanvas.clearLayer();
    }
}
