/*
 * Sends the owner's entry list to the server, shows a notice, then empties that list.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ClearListCommand implements Action {
    private CountCheckCommand screen;

    ClearListCommand(CountCheckCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        PacketSender.getInstance().sendVectorIf(
                1,
                this.screen.owner.entries
        );
        GameCanvas.showInfo(CipherWorker.decrypt(""), false);
        // The list is emptied only after the send call has received it.
        this.screen.owner.entries.removeAllElements();
    }
}
