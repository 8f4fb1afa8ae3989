/*
 * Holds a command that ignores its settings screen argument and does nothing.
 */
package unnamed;

public final class NoOpHandler implements Command2 {
    NoOpHandler(SettingsScreen screen) {
    }

    public final void execute() {
    }
}
