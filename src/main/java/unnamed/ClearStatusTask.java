/*
 * Command that dismisses the current GameCanvas overlay by setting it to null.
 */
package unnamed;

public final class ClearStatusTask implements Command2 {
	ClearStatusTask(GameWorld owner) {
	}

	public final void execute() {
		GameCanvas.overlay = null;
	}
}
