package game.ui2;

// Written from its caller (GridMapScreen.showItemLabel, state 10): select marks the entry for the state's
// confirm (commitPending sends the marked entries with sendStackList), or unmarks it.
final class MaterialListAction implements Action {

    private final GridMapScreen owner;
    private final Palette entry;

    MaterialListAction(GridMapScreen owner, Palette entry, int index) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void execute() {
        if (!this.owner.pendingOps.removeElement(this.entry)) {
            this.owner.pendingOps.addElement(this.entry);
        }
    }
}
