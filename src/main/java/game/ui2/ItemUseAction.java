/*
 * Sends the index of the actor under the grid screen's cursor, together with byte 0, over the play
 * screen's network link.
 */
package game.ui2;

public final class ItemUseAction implements Action {

    private GridMapScreen screen;

    ItemUseAction(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.playScreen.network.sendIntByte(((TextItem) Actor.actors
                .elementAt(screen.cursor)).index, (byte) 0);
    }
}
