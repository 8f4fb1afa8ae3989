/*
 * Command whose only effect is to clear the canvas overlay; the handler passed to the constructor
 * is not kept.
 */
package unnamed;

public final class ClearSelectionCommand implements Command2 {

    ClearSelectionCommand(ButtonHandler handler) {
    }

    @Override
    public final void execute() {
        GameCanvas.overlay = null;
    }
}
