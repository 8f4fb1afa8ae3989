/*
 * Command that calls refresh on the object held in its MenuAction2's owner field.
 */
package unnamed;

public final class RefreshAction6 implements Command2 {
    private MenuAction2 owner;

    RefreshAction6(MenuAction2 menuAction) {
        owner = menuAction;
    }

    public final void execute() {
        MenuAction2 menuAction;
        (menuAction = owner).owner.refresh();
    }
}
