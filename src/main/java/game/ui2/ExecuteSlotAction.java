/*
 * Sends the battle screen's current target id with code 3 through its network, flushing at once.
 */
package game.ui2;

public final class ExecuteSlotAction implements Action
{
    private BattleScreen owner;

    ExecuteSlotAction(BattleScreen battleScreen)
    {
        this.owner = battleScreen;
    }

    public final void execute()
    {
        this.owner.network.sendShortByteFlush(this.owner.target.id, 3);
    }
}
