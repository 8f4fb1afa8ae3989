/*
 * Command that dismisses the canvas overlay by setting it to null.
 */
package unnamed;

public final class ClearPendingTask implements Command2 {
	ClearPendingTask() {
	}

	public final void execute() {
		GameCanvas.overlay = null;
	}
}
