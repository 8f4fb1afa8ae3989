package unnamed;

public final class BatchSender implements Command2
{
    private InventoryScreen owner;
    private final byte[][] packets;
    
    BatchSender(final InventoryScreen owner, final byte[][] packets) {
        super();
        this.owner = owner;
        this.packets = packets;
    }
    
    public final void execute() {
        final int size = this.owner.entries.size();
        for (int i = size - 1; i >= 0; --i) {
            final ItemStack itemRecord2 = (ItemStack) this.owner.entries.elementAt(i);
            InventoryScreen.moveItemToSlot(this.owner, itemRecord2);
        }
        final byte[][] packets = this.packets;
        PacketSender.getInstance().sendByteGrid((short) size, (short)0, packets);
        ((MainCanvas)this.owner).rightItem.action.execute();
        GameCanvas.refresh();
    }
}
