/*
 * Runs GameCore's static shutdown on the stored core.
 */
package game.ui;

public final class ShutdownTask implements Command2 {
	private GameCore shutdownHandler;

	ShutdownTask(GameCore core) {
		shutdownHandler = core;
	}

	public final void execute() {
		GameCore.shutdown(shutdownHandler);
	}
}
