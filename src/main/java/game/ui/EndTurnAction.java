package game.ui;

public final class EndTurnAction implements Action
{
    private GridScreen board;

    EndTurnAction(final GridScreen grid)
    {
        this.board = grid;
    }

    public final void execute()
    {
        this.board.endTurn();
        MainCanvas.clearSelection();
    }
}
