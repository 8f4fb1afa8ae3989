/*
 * Command that drops the shared canvas selection by setting it to null.
 */
package unnamed;

public final class ClearSelectionAction2 implements Command2 {
    ClearSelectionAction2() {
    }

    public final void execute() {
        GameCanvas.selection = null;
    }
}
