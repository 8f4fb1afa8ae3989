package unnamed;

public final class ActionTryPurchase implements Command2 {

	private GameCore game;

	ActionTryPurchase(GameCore core) {
		game = core;
	}

	public final void execute() {
		if (((GameState) Game.gameScreen.player).coins == 0) {
			Game.showMessageQuiet(Strings.decrypt(""));
			return;
		}

		if (Game.gameScreen.player.gold < LookupTables.lookupByte(game.cursor, GameState.costs[game.cursor])) {
			Game.showMessageQuiet(Strings.decrypt(""));
			return;
		}

		Network.getInstance().sendShortCommand7(game.cursor);
		Game.showHelp(Strings.decrypt(""), true);
	}
}
