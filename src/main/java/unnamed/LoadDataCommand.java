/*
 * Shows help and runs a new Features only on the first execute. On every execute where
 * CraftState.selectedIndex is not -1, it copies that index to ActionThread4.cycleCount and runs
 * the world state.
 */
package unnamed;

public final class LoadDataCommand implements Command2 {
	private boolean loaded = false;

	LoadDataCommand(CraftState screen) {
	}

	public final void execute() {
		if (!loaded) {
			GameCanvas.showHelp(Messages.decode(""), true);
			new Features().execute();
			loaded = true;
		}
		if (CraftState.selectedIndex != -1) {
			ActionThread4.cycleCount = CraftState.selectedIndex;
			GameCanvas.worldState.execute();
		}
	}
}
