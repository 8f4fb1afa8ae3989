package game.ui2;

/** Sends the target's value and resets the canvas state. */
public final class ConfirmAction2 implements Action {
    private final Unit2 target;

    ConfirmAction2(DelegatingAction delegate, Unit2 target) {
        this.target = target;
    }

    public final void execute() {
        PacketSender.getInstance().sendShort61(this.target.xPos);
        GameCanvas.clearOverlay();
    }
}
