package game.ui2;

import app.secure.ui.CipherWorker;

/** Opens the input dialog (limit 50) for the panel. */
public final class PromptInputAction implements Action {

    /** Panel that owns this action. */
    final ActionMenuCommand panel;

    PromptInputAction(ActionMenuCommand panel) {
        this.panel = panel;
    }

    public final void execute() {
        GameCanvas.shop.open(CipherWorker.decrypt(""), new ConfirmInputAction(this), 0, 50, false);
        GameCanvas.overlay = GameCanvas.shop;
    }
}
