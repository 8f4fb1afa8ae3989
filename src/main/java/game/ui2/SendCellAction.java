package game.ui2;

// The cell menu's second row (showCellMenu): the item's details beside its cell (twin unnamed InvokeAction)
public class SendCellAction implements Action {
    private ItemGridScreen2 screen;
    private final short itemId;
    private final int x;
    private final int y;

    public SendCellAction(ItemGridScreen2 screen, short itemId, int x, int y) {
        this.screen = screen;
        this.itemId = itemId;
        this.x = x;
        this.y = y;
    }

    public void execute() {
        this.screen.drawItemDetail(this.itemId, this.x, this.y);
    }
}
