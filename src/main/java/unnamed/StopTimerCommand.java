/*
 * Clears the overlay through GameCanvas.clearOverlay, and the action passed to the constructor is
 * ignored.
 */
package unnamed;

public final class StopTimerCommand implements Command2 {
    StopTimerCommand(ShowDialogAction action) {
    }

    public final void execute() {
        GameCanvas.clearOverlay();
    }
}
