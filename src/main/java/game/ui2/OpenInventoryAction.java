/*
 * Sends the selected actor's selectedId, together with byte 2, over the play screen's network
 * link.
 */
package game.ui2;

public final class OpenInventoryAction implements Action {

    OpenInventoryAction(BaseScreen screen) {
    }

    public final void execute() {
        GameCanvas.playScreen.network.sendIntByte(
                          GridMapScreen.selectedActor.selectedId, (byte) 2);
    }
}
