/*
 * Action that either logs in, when built for a LoginScreen, or handles a confirm on a battle
 * screen's target. For a target it first clears the player's owner and the target's bubble. A
 * target with one of six listed default ids opens a selection with an empty list unless it is
 * locked, a locked target gets nothing more, and any other target shows its label in a bubble with
 * 500 as the last argument.
 */
package game.ui2;

import java.util.Vector;

public final class ConfirmAction implements Action {
	private BattleScreen screen;
	
	ConfirmAction(BattleScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void execute() {
		if (this.login != null) {
			// the login screen's centre key on a field: log in
			this.login.onLogin();
			return;
		}
		this.screen.player.owner = null;
		this.screen.target.bubble = null;
		if (this.screen.target.isLocked() || this.screen.target.getDefaultId() == 7 || this.screen.target.getDefaultId() == 10 || this.screen.target.getDefaultId() == 22 || this.screen.target.getDefaultId() == 31 || this.screen.target.getDefaultId() == 21 || this.screen.target.getDefaultId() == 25) {
			if (!this.screen.target.isLocked()) {
				BattleScreen.showSelection(this.screen, this.screen.target.getDefaultId(), new Vector());
			}
		} else {
			BattleScreen.showBubble(this.screen.target, GameAssets.getLabel(this.screen.target.getDefaultId()), 500);
		}

	}
	private LoginScreen login;

	public ConfirmAction(LoginScreen login) {
		this((BattleScreen) null);
		this.login = login;
	}
}
