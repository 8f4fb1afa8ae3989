/*
 * Subtracts what takeFunds(2) returns from the screen's funds, calls refill(2) on the board, then
 * closes the overlay.
 */
package game.ui2;

public final class DeductFundsAction implements Action
{
    private ConfirmAction3 owner;

    DeductFundsAction(ConfirmAction3 confirmAction3)
    {
        this.owner = confirmAction3;
    }

    public final void execute()
    {
        this.owner.outer.game.screen.funds -= (long) this.owner.outer.game.screen.takeFunds(2);
        this.owner.outer.game.board.refill(2);
        GameCanvas.clearOverlay();
    }
}
