package game.ui;

// A cell of the item page's board list (MenuScreen4.fillItems): shows the item's details beside its cell
public class BoardItemSlotAction implements Command2 {
    private MenuScreen4 screen;
    private final Item2 item;
    private final int index;

    public BoardItemSlotAction(MenuScreen4 screen, Item2 item, int index) {
        this.screen = screen;
        this.item = item;
        this.index = index;
    }

    public void execute() {
        MenuScreen4.showTooltip(this.screen, this.item.describeEquipment(), this.index % this.screen.columns * 18,
                this.index / this.screen.columns * 18);
    }
}
