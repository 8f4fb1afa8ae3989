/*
 * Command that sets ActionThread4.paused, clears GameCanvas.overlay, shows the CraftState instance
 * and disconnects the Connection2 instance.
 */
package unnamed;

public final class ResetTask implements Command2 {
    ResetTask(GameWorld gameWorld) {
    }

    @Override
    public final void execute() {
        ActionThread4.paused = true;
        GameCanvas.overlay = null;
        CraftState.getInstance().show();
        Connection2.getInstance().disconnect();
    }
}
