package game.ui2;

public final class ChunkSender
implements Action {
    private GridMapScreen owner;
    private final byte[][] data;

    ChunkSender(GridMapScreen owner, byte[][] data) {
        this.owner = owner;
        this.data = data;
    }

    public final void execute() {
        int i;
        for (i = this.owner.inventory.size() - 1; i >= 0; --i) {
            ItemRecord record = (ItemRecord)this.owner.inventory.elementAt(i);
            GridMapScreen.returnStack(this.owner, record);
        }
        PacketSender.getInstance().sendGrid((short)this.data.length, (short)0, this.data);
        ((BaseScreen2)this.owner).rightItem.action.execute();
        
        GameCanvas.clearOverlay();
    }
}
