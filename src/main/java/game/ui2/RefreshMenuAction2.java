/*
 * Action that passes its item grid panel to the static ItemGridScreen2.refreshView when it runs.
 */
package game.ui2;

public final class RefreshMenuAction2 implements Action {
    private ItemGridScreen2 panel;

    RefreshMenuAction2(ItemGridScreen2 panel) {
        this.panel = panel;
    }

    @Override
    public final void execute() {
        ItemGridScreen2.refreshView(this.panel);
    }
}
