/*
 * Command that checks the menu's selected items: with none, it shows a text message; otherwise it
 * shows a choice whose handler is a ClearEntryAction wrapping this command.
 */
package game.ui;

public final class ConfirmAction3 implements Command2 {
	final MenuScreen screen;

	ConfirmAction3(final MenuScreen menu) {
		screen = menu;
	}

	@Override
	public final void execute() {
		if (screen.selectedItems.size() == 0) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
			return;
		}
		MainCanvas.showChoice(CipherWorker.decrypt(""), new ClearEntryAction(this));
	}
}
