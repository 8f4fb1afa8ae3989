package unnamed;

public final class DrawImageCommand implements Command2 {
	private GameMapScreen screen;

	DrawImageCommand(GameMapScreen gameMapScreen) {
		screen = gameMapScreen;
	}

	public final void execute() {
		if (!GameMapScreen.currentUnit.name.equals("")) {
			GameMapScreen.drawUnit(screen, TextUtil.formatParts(GameMapScreen.currentUnit.name,
					CipherTableWorker.decode("")),
					80, 120);
		}
	}
}
