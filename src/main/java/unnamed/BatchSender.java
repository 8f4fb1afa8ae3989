package unnamed;

public final class BatchSender implements Action
{
    private GameMapScreen owner;
    private final byte[][] packets;
    
    BatchSender(final GameMapScreen owner, final byte[][] packets) {
        super();
        this.owner = owner;
        this.packets = packets;
    }
    
    public final void execute() {
        final int size = this.owner.records.size();
        for (int i = size - 1; i >= 0; --i) {
            final ItemRecord2 itemRecord2 = (ItemRecord2) this.owner.records.elementAt(i);
            GameMapScreen.removeRecord(this.owner, itemRecord2);
        }
        final byte[][] packets = this.packets;
        PacketSender.getInstance().sendByteGrid((short) size, (short)0, packets);
        ((SoftKeyScreen)this.owner).rightItem.action.execute();
        GameCanvas.repaintAll();
    }
}
