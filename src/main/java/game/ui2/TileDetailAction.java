package game.ui2;

// A free slot's row in the bottom row's list (adjustCursorRows): the room it has left in the screen's popup, beside
// its cell (twin GridMapScreen's SlotInfoAction)
public class TileDetailAction implements Action {
    private ItemGridScreen2 screen;
    private final int slotIndex;
    private final int slotOrder;

    public TileDetailAction(ItemGridScreen2 screen, int slotIndex, int slotOrder) {
        this.screen = screen;
        this.slotIndex = slotIndex;
        this.slotOrder = slotOrder;
    }

    public void execute() {
        Record slot = PathFollower.tiles[this.slotIndex];
        ItemGridScreen2.showTextAt(this.screen, String.valueOf(slot.capacity - slot.used), (Actor.availableUnits.size() + this.slotOrder) * this.screen.cellWidth, this.screen.cursor / this.screen.columns * this.screen.cellHeight);
    }
}
