/*
 * Closes the current overlay by setting the canvas's static overlay field to null; the constructor
 * argument is ignored.
 */
package unnamed;

public final class ClearDialogCommand implements Command2 {
    ClearDialogCommand(ConnectAction action) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
