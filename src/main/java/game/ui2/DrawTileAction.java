/*
 * Shows a button on the owning grid screen at the cell for a linear index, each cell 18 pixels
 * square.
 */
package game.ui2;

public final class DrawTileAction implements Action {

    private ItemGridScreen2 owner;
    private final Unit2 game;
    private final int index;

    DrawTileAction(ItemGridScreen2 screen, Unit2 unit, int i) {
        owner = screen;
        game = unit;
        index = i;
    }

    @Override
    public final void execute() {
        // With 5 columns, index 12 is column 2, row 2, so the offset is (36, 36).
        int col = index % owner.columns;
        int row = index / owner.columns;
        ItemGridScreen2.showButtonAt(owner, game, owner.selected, col * 18, row * 18);
    }
}
