/*
 * Command whose execute method does nothing when it is invoked.
 */
package game.ui;

public final class NoOpAction4 implements Command2 {
    private TurretScreen screen;

    NoOpAction4(TurretScreen screen) {
    }

    @Override
    public final void execute() {
    }
}
