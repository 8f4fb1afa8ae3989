/*
 * Action that calls onRefresh on its ItemGridScreen2 owner when executed.
 */
package game.ui2;

public final class RefreshMenuAction3 implements Action {

    private ItemGridScreen2 owner;

    RefreshMenuAction3(ItemGridScreen2 item_) {
        super();
        this.owner = item_;
    }

    public final void execute() {
        this.owner.onRefresh();
    }
}
