package unnamed;

public final class LoadDataCommand implements Command2 {
	private boolean loaded = false;

	LoadDataCommand(ScrollListScreen screen) {
	}

	public final void execute() {
		if (!loaded) {
			GameCanvas.showHelp(Messages.decode(""), true);
			new Features().execute();
			loaded = true;
		}
		if (ScrollListScreen.pendingValue != -1) {
			ActionThread4.cycleCount = ScrollListScreen.pendingValue;
			GameCanvas.worldState.execute();
		}
	}
}
