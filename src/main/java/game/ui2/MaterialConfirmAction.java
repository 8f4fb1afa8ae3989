package game.ui2;

// Written from its callers (GridMapScreen's state 27, the left soft key): sends what the state has
// pending (commitPending) and goes back, as the panel's other confirmations do.
final class MaterialConfirmAction implements Action {

    private final GridMapScreen owner;

    MaterialConfirmAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.commitPending();
        ((BaseScreen2) this.owner).rightItem.action.execute();
    }
}
