/*
 * Clears GameCanvas.overlay when executed; the world passed to the constructor isn't kept.
 */
package unnamed;

public final class ResetHandlerTask implements Command2 {
    ResetHandlerTask(GameWorld world) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
