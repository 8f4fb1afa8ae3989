package game.ui2;

import app.secure.ui.CipherWorker;

public final class StartCommand implements Action {

    private GridMapScreen owner;

    StartCommand(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (GameCanvas.playScreen.player.gold < 0L) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else {
            GameCanvas.playScreen.player.gold = GameCanvas.playScreen.player.gold;
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 21) {
                PacketSender.getInstance().sendByteFlush2(1);
            } else {
                PacketSender.getInstance().sendByteOnly2(1);
            }

            GameCanvas.resetGame();
        }
    }
}
