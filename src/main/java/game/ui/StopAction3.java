/*
 * Runs the owner's overlay action, resets the owner's state, then clears its returning flag, in
 * that order.
 */
package game.ui;

public final class StopAction3 implements Command2 {
    private TurretScreen owner;

    StopAction3(final TurretScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void execute() {
        owner.overlay.execute();
        owner.resetState();
        owner.returning = false;
    }
}
