package game.ui2;

// Written from its caller (GridMapScreen.openEquipMenu, a free slot of the bottom row): shows how much room
// the slot has left in the screen's popup, beside its cell.
final class SlotInfoAction implements Action {

    private final GridMapScreen owner;
    private final int slotIndex;
    private final int slotOrder;

    SlotInfoAction(GridMapScreen owner, int slotIndex, int slotOrder) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.slotOrder = slotOrder;
    }

    public final void execute() {
        Record slot = PathFollower.tiles[this.slotIndex];
        GridMapScreen.openPopup(this.owner, String.valueOf(slot.total - slot.used), (this.owner.unitList.size() + this.slotOrder) * this.owner.cellWidth, this.owner.cursor / this.owner.columns * this.owner.cellHeight);
    }
}
