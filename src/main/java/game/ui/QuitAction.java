/*
 * Command that calls close on the owning battle screen's font, then shows a text message.
 */
package game.ui;

public final class QuitAction implements Command2 {
	
	QuitAction(BattleScreen screen) {
		this.owner = screen;
	}

	public final void execute() {
		this.owner.font.close();
		MainCanvas.showText(Labels.getString(""), true);
	}

	private BattleScreen owner;
}
