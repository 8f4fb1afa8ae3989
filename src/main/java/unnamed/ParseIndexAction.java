package unnamed;

public final class ParseIndexAction implements Action {
	ParseIndexAction(GameMenu menu) {
	}

	public final void execute() {
		String text;
		if (!(text = Game.input.field.getText()).equals("")) {
			try {
				Network.getInstance().sendShortCommand69(Integer.parseInt(text));
				Game.showMessageQuiet(Messages.text(""));
				Game.gameScreen.show();
			} catch (Exception e) {
				Game.showMessageQuiet(Messages.text(""));
			}

		}
	}
}
