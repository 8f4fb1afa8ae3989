/*
 * Command that, when executed, clears the canvas's active layer so no overlay remains.
 */
package game.ui;

public final class ClearResultTask implements Command2 {
	ClearResultTask() {
	}

	public final void execute() {
		MainCanvas.activeLayer = null;
	}
}
