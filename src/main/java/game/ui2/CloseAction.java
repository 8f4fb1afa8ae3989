/*
 * Opens the owning map screen's options when executed.
 */
package game.ui2;

public final class CloseAction implements Action {
    private GridMapScreen owner;

    CloseAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.openOptions();
    }
}
