/*
 * Resets the aim screen, activates the item grid screen, then clears the owner's returning flag.
 */
package game.ui2;

public final class ResumeTask implements Action {

    private AimScreen owner;

    ResumeTask(AimScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void execute() {
        this.owner.resetState();
        ItemGridScreen.getInstance().activate();
        this.owner.returning = false;
    }
}
