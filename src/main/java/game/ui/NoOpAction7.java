/*
 * Command whose constructor ignores its screen argument and whose execute does nothing.
 */
package game.ui;

public final class NoOpAction7 implements Command2 {
	NoOpAction7(GridSetupScreen screen) {
	}

	public final void execute() {
	}
}
