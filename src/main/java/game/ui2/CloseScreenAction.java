/*
 * Action that activates the shared ItemMenuScreen3 instance; the screen argument is not kept.
 */
package game.ui2;

public final class CloseScreenAction
implements Action {

    CloseScreenAction(SlotScreen screen) {
    }

    public final void execute() {
        ItemMenuScreen3.getInstance().activate();
    }
}
