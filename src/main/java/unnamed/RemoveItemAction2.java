/*
 * Command that sends command 101 for its stored index with -1 through the world's controller, then
 * drops the overlay by nulling it directly.
 */
package unnamed;

public final class RemoveItemAction2 implements Command2 {
    private GameWorld screen;
    private final int index;

    RemoveItemAction2(GameWorld screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        this.screen.controller.sendShortByteCommand101(this.index, -1);
        GameCanvas.overlay = null;
    }
}
