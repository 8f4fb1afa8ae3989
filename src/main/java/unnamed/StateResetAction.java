/*
 * Removes the game canvas overlay by setting it to null.
 */
package unnamed;

public final class StateResetAction implements Command2 {

    StateResetAction() {}

    @Override
    public final void execute() {
        GameCanvas.overlay = null;
    }
}
