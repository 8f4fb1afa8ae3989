/*
 * Repaints the whole canvas; the shop argument is ignored.
 */
package game.ui2;

/** Repaints the canvas. */
public final class ReloadAction2 implements Action {

    ReloadAction2(Shop shop) {}

    public final void execute() {
        GameCanvas.instance.repaint();
    }
}
