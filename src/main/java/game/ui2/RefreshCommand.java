/*
 * Action that, when executed, asks its map screen to send its chunks.
 */
package game.ui2;

public final class RefreshCommand
implements Action {
    private GridMapScreen target;

    RefreshCommand(GridMapScreen screen) {
        this.target = screen;
    }

    public final void execute() {
        this.target.sendChunks();
    }
}
