package game.ui2;

// Written from its caller (GridMapScreen.openEquipMenu, a free slot of the bottom row): picks the slot.
final class SlotOpenAction implements Action {

    private final GridMapScreen owner;
    private final int slotIndex;

    SlotOpenAction(GridMapScreen owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    public final void execute() {
        GridMapScreen.setSelectedSlot(this.owner, this.slotIndex);
    }
}
