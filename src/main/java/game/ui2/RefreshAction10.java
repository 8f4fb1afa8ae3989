/*
 * Action that forwards execution to the owning item grid screen's onRefresh.
 */
package game.ui2;

public final class RefreshAction10 implements Action {

    private ItemGridScreen2 owner;

    RefreshAction10(ItemGridScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.onRefresh();
    }

}
