/*
 * Action that hides the ItemMenu2 given at construction by calling its onHide.
 */
package game.ui2;

public final class BackAction
implements Action {

    private ItemMenu2 target;

    BackAction(ItemMenu2 itemMenu) {
        target = itemMenu;
    }

    public final void execute() {
        target.onHide();
    }
}
