package game.ui2;

import app.secure.ui.CipherWorker;

public final class MessageAction implements Action {

    MessageAction(MessageCommand command) {
    }

    public final void execute() {
        String key = "";
        GameCanvas.showDialogSafe(CipherWorker.decrypt(key));
    }
}
