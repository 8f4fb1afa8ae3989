/*
 * Action that calls onRefresh on the owner of its MenuAction3.
 */
package game.ui2;

public final class UpdateAction implements Action {
    private MenuAction3 owner;

    UpdateAction(MenuAction3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MenuAction3 action;
        (action = this.owner).owner.onRefresh();
    }
}
