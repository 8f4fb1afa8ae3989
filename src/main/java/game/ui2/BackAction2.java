/*
 * Action that rebuilds the owning grid screen's cell menu when executed.
 */
package game.ui2;

public final class BackAction2 implements Action {

    private ItemGridScreen2 owner;

    BackAction2(ItemGridScreen2 screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        ItemGridScreen2.buildCellMenu(owner);
    }
}
