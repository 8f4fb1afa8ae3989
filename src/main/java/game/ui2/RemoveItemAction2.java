package game.ui2;

// The entry row's take-back (ItemGridScreen2.buildEntryMenu): the entry goes back to its bag stack, as the first
// commit's RemoveItemCommand does on GridMapScreen's copy of the panel
public class RemoveItemAction2 implements Action {
    private ItemGridScreen2 screen;
    private final GridPoint point;

    public RemoveItemAction2(ItemGridScreen2 screen, GridPoint point) {
        this.screen = screen;
        this.point = point;
    }

    public void execute() {
        ItemRecord record = ItemRecord.findById(this.point.posY);
        ++record.count;
        this.screen.entries.removeElement(this.point);
    }
}
