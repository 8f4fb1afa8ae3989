package game.ui2;

public final class StopAction4
implements Action {
    StopAction4(BaseScreen2 screen) {
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendSmall(6);
        GameCanvas.clearOverlay();
    }
}
