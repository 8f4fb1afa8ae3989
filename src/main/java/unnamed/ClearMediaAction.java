/*
 * Command that clears GameCanvas's shared overlay, so no overlay stays on screen.
 */
package unnamed;

public final class ClearMediaAction implements Command2 {

    ClearMediaAction() {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }

}
