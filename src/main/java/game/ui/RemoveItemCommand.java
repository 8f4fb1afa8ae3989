/*
 * Refreshes the canvas, sends the slot index to the server, removes the owner's pending entry,
 * zeroes that slot's count and clears the active layer.
 */
package game.ui;

public final class RemoveItemCommand implements Command2
{
    private ShowMessageAction2 owner;
    
    private final int index;
    
    RemoveItemCommand(final ShowMessageAction2 owner, final int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void execute() {
        MainCanvas.refresh();
        PacketSender.getInstance().sendShort28((short) this.index);
        // The removed position comes from the owner's player value, not from index.
        this.owner.owner.pendingIds.removeElementAt(this.owner.owner.player);
        MainCanvas.battleScreen.playerData.slotCounts[this.index] = 0;
        MainCanvas.activeLayer = null;
    }
}
