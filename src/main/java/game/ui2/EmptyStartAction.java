package game.ui2;

/** Action that does nothing. */
public final class EmptyStartAction implements Action {

    EmptyStartAction(ItemMenuScreen screen) {}

    public final void execute() {
    }
}
