/*
 * Sends the stored index paired with 1 through the battle screen's network, then clears the
 * overlay.
 */
package game.ui2;

public final class ConfirmAction4 implements Action
{
    private BattleScreen owner;
    private final int index;

    ConfirmAction4(BattleScreen battleScreen, int i)
    {
        this.owner = battleScreen;
        this.index = i;
    }

    public final void execute()
    {
        this.owner.network.sendBytePair(this.index, 1);
        GameCanvas.clearOverlay();
    }
}
