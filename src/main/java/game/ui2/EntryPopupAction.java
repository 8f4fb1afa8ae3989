package game.ui2;

// Written from its caller (ItemGridScreen2.buildCellMenuItems): shows the worn piece (or extra) beside its cell, as
// GridMapScreen's EquippedInfoAction.
public class EntryPopupAction implements Action {

    private final ItemGridScreen2 screen;
    private final Object target;
    private final int x;
    private final int y;

    public EntryPopupAction(ItemGridScreen2 screen, Object target, int x, int y) {
        this.screen = screen;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    public void execute() {
        if (this.target instanceof Unit2) {
            ItemGridScreen2.showButtonAt(this.screen, (Unit2) this.target, this.screen.showBorder, this.x, this.y);
        } else if (this.target instanceof ItemRecord) {
            this.screen.drawItemDetail(((ItemRecord) this.target).id, this.x, this.y);
        }
    }
}
