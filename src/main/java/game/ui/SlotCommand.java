/*
 * Sends a type-six packet carrying the stored value for the target id held four owners up, then
 * refreshes the canvas.
 */
package game.ui;

public final class SlotCommand implements Command2
{
    private CellSelectAction owner;
    
    private final int value;
    
    SlotCommand(final CellSelectAction owner, final int value) {
        this.owner = owner;
        this.value =value;
    }
    
    @Override
    public final void execute() {
        // A negative target id skips both the send and the refresh.
        if (this.owner.owner.owner.owner.targetId < 0) {
            return;
        }
        PacketSender.getInstance().sendTypeSix(this.owner.owner.owner.owner.targetId, 1, this.value);
        MainCanvas.refresh();
    }
}
