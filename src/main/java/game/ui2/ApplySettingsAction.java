/*
 * Copies the settings screen's pageIndex into the static BattleScreen.phase, then activates the
 * play screen.
 */
package game.ui2;

public final class ApplySettingsAction implements Action {
	private SettingsScreen source;

	ApplySettingsAction(SettingsScreen source) {
		this.source = source;
	}

	public final void execute() {
		BattleScreen.phase = this.source.pageIndex;
		GameCanvas.playScreen.activate();
	}
}
