/*
 * Command that opens the level menu for the owner's selected entry, passing the confirmed flag,
 * only when its level is above zero; otherwise it shows a message.
 */
package game.ui;

public final class UpgradeAction2 implements Command2 {
	
	UpgradeAction2(MenuScreen4 screen, boolean confirmed) {
		this.owner = screen;
		this.confirmed = confirmed;
	}

	public final void execute() {
		if (Actor.levels[this.owner.selected] > 0) {
			this.owner.buildLevelMenu(this.owner.selected, this.confirmed);
		} else {
			MainCanvas.showTextIfAllowed(Strings.get(""));
		}

	}
	
	private MenuScreen4 owner;
	private final boolean confirmed; 
}
