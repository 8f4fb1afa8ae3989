/*
 * Empties the menu's items after activating the menu's overlay, then clears its title and its
 * overlay, passing null to each.
 */
package game.ui2;

public final class ClearListAction2 implements Action {

    /** Menu that owns this "clear" action. */
    private GridMenu owner;

    ClearListAction2(GridMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        GridMenu.getOverlay(owner).activate();
        owner.items.removeAllElements();
        GridMenu.clearTitle(owner, null);
        GridMenu.clearOverlay(owner, null);
    }
}
