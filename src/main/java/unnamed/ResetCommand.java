/*
 * Sets difficulty to 0, flags the game screen for reset, selects the world menu's first entry and
 * closes the overlay.
 */
package unnamed;

public final class ResetCommand implements Command2 {
	private GameWorld owner;

	ResetCommand(GameWorld world) {
		owner = world;
	}

	public final void execute() {
		GameWorld.difficulty = 0;
		GameCanvas.gameScreen.needsReset = true;
		owner.menu.setIndex(0);
		GameCanvas.clearOverlay();
	}
}
