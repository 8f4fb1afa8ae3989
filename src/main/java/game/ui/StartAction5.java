package game.ui;

/**
 * Shows a message and stops when the player's timeLeft is negative. Otherwise it sends 1 through
 * one of two packet methods, chosen by whether the current stage's data equals 21, and then clears
 * the layer.
 */
public final class StartAction5 implements Command2 {
    private StartAction2 owner;

    StartAction5(final StartAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (MainCanvas.battleScreen.player.timeLeft < 0L) {
            MainCanvas.showTextIfAllowed(Strings.text(""));
            return;
        }
        final Actor player = MainCanvas.battleScreen.player;
        player.timeLeft = player.timeLeft;
        if (GridScreen.stageData[GridScreen.stageIndex] == 21) {
            PacketSender.getInstance().sendByteCommand(1);
        }
        else {
            PacketSender.getInstance().sendZeroByte(1);
        }
        MainCanvas.clearLayer();
    }
}
