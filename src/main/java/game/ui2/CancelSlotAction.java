/*
 * Action that sends the stored slot paired with the value -1 through the owner's network link,
 * then closes whatever overlay is showing.
 */
package game.ui2;

public final class CancelSlotAction implements Action {
    private final int slot;
    private BattleScreen owner;

    CancelSlotAction(BattleScreen owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void execute() {
        this.owner.network.sendShortByteNoFlush(this.slot, -1);
        GameCanvas.overlay = null;
    }
}
