/*
 * When a confirmation is pending, clears it and restores the screen's buttons, scroll and text;
 * otherwise refreshes the layout and shows the parent screen.
 */
package game.ui;

public final class ResetTask implements Command2 {
	private SpellScreen owner;

	ResetTask(SpellScreen screen0) {
		owner = screen0;
	}

	public final void execute() {
		if(owner.confirmPending) {
			owner.confirmPending = false;
			((ActionMenu)owner).centerButton = owner.confirmButton;
			owner.pageScroll.reset();
			owner.lines = new String[]{""};
			// The drop mode decides which button goes on the left.
			if(owner.dropMode) {
				((ActionMenu)owner).leftButton = owner.dropButton;
				return;
			} else {
				((ActionMenu)owner).leftButton = owner.useButton;
				return;
			}
		} else {
			owner.refreshLayout();
			owner.parentScreen.show();
			return;
		}
	}
}
