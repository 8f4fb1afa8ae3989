/*
 * Returns the turret screen to idle: resets it, clears its returning flag, and assigns its centre,
 * left and right buttons from TurretScreen's idle, timeout and ready state getters.
 */
package game.ui;

public final class SaveAction3 implements Command2 {
    private TurretScreen parent;

    SaveAction3(TurretScreen parent) {
        this.parent = parent;
    }

    public final void execute() {
        this.parent.resetState();
        this.parent.returning = false;
        this.parent.centerButton = TurretScreen.getIdleState(this.parent);
        this.parent.leftButton = TurretScreen.getTimeoutState(this.parent);
        this.parent.rightButton = TurretScreen.getReadyState(this.parent);
    }
}
