package game.ui2;

/** Sends packet 6 and resets the canvas state. */
public final class ExitAction4 implements Action {
    ExitAction4(BattleScreen screen) {
    }

    public final void execute() {
        PacketSender.getInstance().sendSmall(6);
        GameCanvas.clearOverlay();
    }
}
