package game.ui2;

import java.util.Vector;

public final class ConfirmAction implements Action {
	private BattleScreen screen;
	
	ConfirmAction(BattleScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void execute() {
		((PathFollower) this.screen.player).owner = null;
		((Widget2) this.screen.target).bubble = null;
		if (this.screen.target.isLocked() || this.screen.target.getDefaultId() == 7 || this.screen.target.getDefaultId() == 10 || this.screen.target.getDefaultId() == 22 || this.screen.target.getDefaultId() == 31 || this.screen.target.getDefaultId() == 21 || this.screen.target.getDefaultId() == 25) {
			if (!this.screen.target.isLocked()) {
				BattleScreen.showSelection(this.screen, this.screen.target.getDefaultId(), new Vector());
			}
		} else {
			BattleScreen.showBubble(this.screen.target, GameAssets.getLabel(this.screen.target.getDefaultId()), 500);
		}

	}
	public ConfirmAction(LoginScreen a0) {this((BattleScreen) null);}
}
