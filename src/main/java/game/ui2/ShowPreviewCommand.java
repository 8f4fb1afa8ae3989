/*
 * Shows the active overlay's name, joined with a decrypted suffix, as text at 80,120 on the
 * preview screen when that name is not the empty string.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ShowPreviewCommand implements Action {
    private ItemGridScreen2 preview;

    ShowPreviewCommand(ItemGridScreen2 preview) {
        this.preview = preview;
    }

    public final void execute() {
        if(!ItemGridScreen2.activeOverlay.name.equals("")) {
            ItemGridScreen2.showTextAt(this.preview, Unit2.joinWithPrefix(ItemGridScreen2.activeOverlay.name, CipherWorker.decrypt("")), 80, 120);
        }
    }
}
