/*
 * Opens a popup with the unit's detail text at the cursor's grid cell, reading the cursor index
 * row by row in 18-pixel cells.
 */
package game.ui2;

public final class GridTileAction
        implements Action
    {

        private GridMapScreen tile;
        private final Unit2 context;

        GridTileAction(GridMapScreen g, Unit2 p)
        {
            tile =g;
            context = p;
        }

        public final void execute()
        {
            // Cursor 7 with 5 columns gives column 2 and row 1, so the popup opens at x 36, y 18.
            GridMapScreen.openPopup(tile, context.getDetailText(), tile.cursor % tile.columns * 18, tile.cursor / tile.columns * 18);
        }
    }
