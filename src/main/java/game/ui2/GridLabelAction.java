package game.ui2;

// Written from its caller (ItemGridScreen2.populateVisible, tab 10): the entry's text in its grid cell (18 px a cell),
// as the twin unnamed InfoTextAction; the text is the item's (drawItemDetail, by its id).
public class GridLabelAction implements Action {

    private final ItemGridScreen2 screen;
    private final Palette palette;
    private final int index;

    public GridLabelAction(ItemGridScreen2 screen, Palette palette, int index) {
        this.screen = screen;
        this.palette = palette;
        this.index = index;
    }

    public void execute() {
        this.screen.drawItemDetail(this.palette.power, this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
    }
}
