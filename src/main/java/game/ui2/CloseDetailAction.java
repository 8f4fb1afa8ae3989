/*
 * Action that deactivates the given ScriptPlayer, resets its cursor to 0 and clears the overlay.
 */
package game.ui2;

public final class CloseDetailAction implements Action {
    private ScriptPlayer screen;

    CloseDetailAction(ScriptPlayer sd) {
        screen = sd;
    }

    public final void execute() {
        screen.active = false;
        screen.cursor = 0;
        GameCanvas.clearOverlay();
          
    }
}
