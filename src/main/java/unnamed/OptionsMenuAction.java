/*
 * Command that builds a TextScreen's options list and shows it through GameCanvas.musicPlayer,
 * starting at index 0.
 */
package unnamed;

import java.util.Vector;

public final class OptionsMenuAction implements Command2 {

    final TextScreen owner;

    OptionsMenuAction(TextScreen owner2) {
        owner = owner2;
    }

    public final void execute() {
        Vector list = new Vector();
        // Entries are added only in mode 0; any other mode shows an empty list.
        if (TextScreen.getMode(owner) == 0) {
            // Retry is offered only while the game screen's match progress is still 0, ahead of
            // the send-selection entry.
            if (GameCanvas.gameScreen.matchState.progress == 0) {
                list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RetryAction2(this)));
            }
            list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendSelectionAction(this)));
        }
        GameCanvas.musicPlayer.showItems(list, 0);
    }

}
