package game.ui2;

public final class ItemSender
implements Action {
    private final Unit2 target;

    ItemSender(ItemGridScreen2 screen, Unit2 target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendIntShort(14, this.target.xPos);
    }
}
