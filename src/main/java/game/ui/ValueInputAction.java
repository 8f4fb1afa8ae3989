/*
 * Command that reads the map screen's text field and sends the parsed integer with the owner's
 * cursor, then refreshes the canvas.
 */
package game.ui;

public final class ValueInputAction implements Command2 {

	ValueInputAction(GridScreen gridScreenIn) {
		this.owner = gridScreenIn;
	}

	public final void execute() {
		String text;
		if ((text = MainCanvas.mapScreen.textField.getText()).equals("")) {
			return;
		}

		try {
			int value;
			// A value above maxValue shows a message containing the limit and sends nothing.
			// Non-numeric text goes to the catch, and there is no lower bound.
			if ((value = Integer.parseInt(text)) > MainCanvas.battleScreen.profile.maxValue) {
				MainCanvas.showTextIfAllowed(new StringBuffer(CipherWorker.decrypt("")).append(MainCanvas.battleScreen.profile.maxValue).append(CipherWorker.decrypt("")).toString());
				return;
			}

			PacketSender.getInstance().sendByteShortB(this.owner.cursor, value);
			MainCanvas.refresh();
		} catch (Exception ex) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
		}

	}

	private GridScreen owner;
}
