/*
 * Opens an options menu listing the item screen's labels, with a SetStateAction and an
 * UpdateAction2 as its two handlers, both built around this action.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ShowDialogAction implements Action {

    final ItemMenuScreen screen;

    ShowDialogAction(ItemMenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameCanvas.showOptionsMenu(
                CipherWorker.decrypt(""),
                screen.labels,
                new SetStateAction(this),
                new UpdateAction2(this));
    }
}
