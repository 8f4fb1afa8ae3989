package unnamed;

public final class ActionTryPurchase implements Command2 {

	private InventoryScreen game;

	ActionTryPurchase(InventoryScreen core) {
		game = core;
	}

	public final void execute() {
		if (((GameState) GameCanvas.gameScreen.player).coins == 0) {
			GameCanvas.showMessageQuiet(Strings.decrypt(""));
			return;
		}

		if (GameCanvas.gameScreen.player.gold < LookupTables.lookupByte(game.cursor, GameState.costs[game.cursor])) {
			GameCanvas.showMessageQuiet(Strings.decrypt(""));
			return;
		}

		PacketSender.getInstance().sendShortCommand7((short)game.cursor);
		GameCanvas.showHelp(Strings.decrypt(""), true);
	}
}
