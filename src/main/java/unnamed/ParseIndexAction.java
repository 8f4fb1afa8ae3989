/*
 * Reads the shared input field and sends its number with command 69, then returns to the game
 * screen; empty text does nothing.
 */
package unnamed;

public final class ParseIndexAction implements Command2 {
	ParseIndexAction(GameMenu menu) {
	}

	public final void execute() {
		String text;
		if (!(text = GameCanvas.input.field.getText()).equals("")) {
			try {
				// The short cast truncates larger values, e.g. 70000 is sent as 4464.
				PacketSender.getInstance().sendShortCommand69((short) Integer.parseInt(text));
				GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
				GameCanvas.gameScreen.show();
			} catch (Exception e) {
				GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
			}

		}
	}
}
