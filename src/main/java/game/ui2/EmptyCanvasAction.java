package game.ui2;

/** Action that does nothing. */
public final class EmptyCanvasAction implements Action {

    EmptyCanvasAction(ItemGridScreen2 canvas) {}

    public final void execute() {
    }
}
