/*
 * Stores the music player's currently selected list index as the owner screen's action index.
 */
package unnamed;

public final class ApplyValueCommand implements Command2 {
	private TabMenuScreen owner;

	ApplyValueCommand(TabMenuScreen screen) {
		owner = screen;
	}

	public final void execute() {
		TabMenuScreen.setActionIndex(owner, GameCanvas.musicPlayer.selectedIndex);
	}
}
