/*
 * Action that lets a waiting ScriptPlayer go on, resets its cursor to 0 and clears the canvas
 * overlay.
 */
package game.ui2;

public final class ResumeAction5
implements Action {

	private ScriptPlayer panel;

	ResumeAction5(ScriptPlayer panel) {
		this.panel = panel;
	}

	public final void execute() {
		this.panel.waiting = false;
		this.panel.cursor = 0;
		GameCanvas.clearOverlay();
	}

}
