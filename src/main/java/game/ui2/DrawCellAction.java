package game.ui2;

// a filtered tab's cell (populateFiltered): the select key shows the item's text beside its cell, as twin unnamed
// GridPlaceAction
public class DrawCellAction implements Action {
    private ItemGridScreen2 screen;
    private final Unit2 item;
    private final int index;

    public DrawCellAction(ItemGridScreen2 screen, Unit2 item, int index) {
        this.screen = screen;
        this.item = item;
        this.index = index;
    }

    public void execute() {
        ItemGridScreen2.showTextAt(screen, item.getDetailText(), index % screen.columns * 18, index / screen.columns * 18);
    }
}
