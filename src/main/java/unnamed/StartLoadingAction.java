/*
 * Opens the shared input dialog, wired to a SendInputAction, and makes it the canvas overlay.
 */
package unnamed;

public final class StartLoadingAction implements Command2 {
	StartLoadingAction(Player screen) {
	}

	public final void execute() {
		GameCanvas.input.show(CipherTableWorker.decryptString(""), new SendInputAction(this), 0, 100, false);
		GameCanvas.overlay = GameCanvas.input;
	}
}
