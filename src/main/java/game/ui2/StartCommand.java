/*
 * Shows a dialog when the player's cooldown is negative; otherwise sends a one through
 * PacketSender and clears the overlay.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class StartCommand implements Action {

    private StartGameAction2 owner;

    StartCommand(StartGameAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (GameCanvas.playScreen.player.cooldown < 0L) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else {
            GameCanvas.playScreen.player.cooldown = GameCanvas.playScreen.player.cooldown;
            // When the current grid map state is 21, the flushing send variant is used instead.
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 21) {
                PacketSender.getInstance().sendByteFlush2(1);
            } else {
                PacketSender.getInstance().sendByteOnly2(1);
            }

            GameCanvas.clearOverlay();
        }
    }
}
