/*
 * Lowers by one the stored height of the tab that belongs to the builder's owning screen.
 */
package unnamed;

public final class ReleaseCountCommand implements Command2 {
    private ActionMenuBuilder owner;

    ReleaseCountCommand(ActionMenuBuilder builder) {
        this.owner = builder;
    }

    public final void execute() {
        ActionMenuBuilder builder;
        // getTabIndex picks the slot in a shared static array, so all readers of that array see
        // the change.
        --TabMenuScreen.tabHeights[TabMenuScreen.getTabIndex((builder = this.owner).owner)];
    }
}
