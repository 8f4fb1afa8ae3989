/*
 * Command that applies the player's pending action only when at least 180000 ms (three minutes)
 * have passed since lastActionTime, and then resets pendingAction to 0. Sooner than that, it shows
 * a message and leaves the pending action in place.
 */
package unnamed;

public final class TimeoutCheckAction implements Command2 {
    TimeoutCheckAction(final InventoryScreen list) {
    }

    @Override
	public final void execute() {
        if ( System.currentTimeMillis() - GameCanvas.gameScreen.player.lastActionTime < 180000L ) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }
        else {
            GameCanvas.gameScreen.applyAction( GameCanvas.gameScreen.player.pendingAction );
            GameCanvas.gameScreen.player.pendingAction = 0;
        }
    }
}
