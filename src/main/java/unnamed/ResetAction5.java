/*
 * Stops the given build queue, resets its step to 0 and clears the canvas overlay.
 */
package unnamed;

public final class ResetAction5 implements Command2{
    private BuildQueue pendingAction5;

    ResetAction5(BuildQueue queue) {
        this.pendingAction5 = queue;
    }

    public final void execute() {
        this.pendingAction5.active = false;
        this.pendingAction5.step = 0;
        GameCanvas.clearOverlay();
    }
}
