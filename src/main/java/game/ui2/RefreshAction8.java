/*
 * Action that asks its ItemGridScreen2 owner to clear its popup.
 */
package game.ui2;

public final class RefreshAction8 implements Action {
    private ItemGridScreen2 owner;

    RefreshAction8(ItemGridScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.clearPopup();
    }
}
