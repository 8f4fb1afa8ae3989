package game.ui2;

public final class ApplyEffectAction implements Action {
    private BuyQuantityAction owner;
    private final int value;

    ApplyEffectAction(BuyQuantityAction owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    public final void execute() {
        if (this.owner.owner.source.owner.selectedRow >= 0) {
            PacketSender.getInstance().sendByte6Int(this.owner.owner.source.owner.selectedRow, 0, this.value);
            GameCanvas.refresh();
        }
    }
}
