/*
 * Pauses the bot, clears the screen layer, flushes pending network output, reloads map 0 from
 * resources and opens the item list screen.
 */
package game.ui;

public final class ResetAction6 implements Command2 {

	ResetAction6(BattleScreen battleScreen) {
	}

	@Override
	public final void execute() {
		BotThread2.waiting = true;
		MainCanvas.clearLayer();
		MainCanvas.instance.refresh();
		NetworkClient.getInstance().flushOutput();
		MapLoader.load(0, null);
		ItemListScreen.getInstance().show();
	}
}
