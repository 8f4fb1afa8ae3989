/*
 * Action that passes an edit field's text to sendStringError on the battle screen's network
 * object, then activates the play screen.
 */
package game.ui2;

public final class SendAction2
implements Action {

	private BattleScreen screen;
	private final EditField input;

	SendAction2(BattleScreen screen, EditField editField) {
		this.screen = screen;
		this.input = editField;
	}

	public final void execute() {
		this.screen.network.sendStringError(this.input.getText());
		GameCanvas.playScreen.activate();
	}

}
