package game.ui2;

/** Deducts the cost from the player's gold and sends a flag packet. */
public final class AdvanceTimeAction implements Action {

    /** Action this one confirms. */
    private ConfirmValueAction owner;

    AdvanceTimeAction(ConfirmValueAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.action.game.player.gold -= owner.action.game.player.spend(0);
        owner.action.game.network.sendByteFlush2(1);
        GameCanvas.requestRepaint();
    }
}
