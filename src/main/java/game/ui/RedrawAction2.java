package game.ui;

/**
 * Repaints the canvas. The constructor argument is unused.
 */
public final class RedrawAction2 implements Command2 {
    RedrawAction2(MessageBox parent) {
    }

    public final void execute() {
        MainCanvas.refresh();
    }
}
