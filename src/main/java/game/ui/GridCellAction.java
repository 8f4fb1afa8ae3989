/*
 * Shows a tooltip for the GridScreen cell under the cursor. The cursor is split into row and
 * column by panel.columns. Columns 0 to 2 map to panel.items followed by BoardView.hoverItems, and
 * later columns map to a second list chosen by stage. Item2 entries are drawn with
 * GridScreen.drawCell, while profiles and Coord2 entries get their own tips. Every tip is placed
 * at the cell's pixel position minus the scroll offset.
 */
package game.ui;

import java.util.Vector;

public final class GridCellAction implements Command2 {

    private GridScreen panel;

    GridCellAction(GridScreen gridScreen) {
        panel = gridScreen;
    }

    public final void execute() {
        // Counts three entries per row. For example, with 5 columns and cursor 12, this gives row
        // 2, column 2 and index 2*3+2 = 8.
        int index = panel.cursor / panel.columns * 3 + panel.cursor
                % panel.columns;

        Object obj = null;
        if (panel.cursor % panel.columns < 3) {
            Item2 spell;
            if (index < panel.items.size()) {
                if ((spell = (Item2) panel.items.elementAt(index)) != null) {
                    GridScreen.drawCell(panel, spell, panel.pageIndex,
                            panel.cursor % panel.columns * panel.cellWidth,
                            panel.cursor / panel.columns * panel.cellHeight
                                    - GridScreen.scrollOffset);
                }
            } else if (index < panel.items.size() + BoardView.hoverItems.size()) {
                Profile item = (Profile) BoardView.hoverItems
                        .elementAt(index - panel.items.size());
                panel.showProfileTip(item.code, panel.cursor % panel.columns
                        * panel.cellWidth, panel.cursor / panel.columns
                        * panel.cellHeight - GridScreen.scrollOffset);
            }
        } else {
            Vector vector = null;
            // Stage data 22 uses the actor's item list instead of the panel's extra items.
            if (GridScreen.stageData[GridScreen.stageIndex] == 22) {
                vector = Actor.actorItems;
            } else {
                vector = panel.extraItems;
            }
            // Subtracting 3 makes column 3 of row 0 the list's first entry: cursor 3 with 5
            // columns gives index 3, which is entry 0. Entries that are not Item2 are cast to
            // Coord2.
            if (index - 3 < vector.size()) {
                if (vector.elementAt(index - 3) instanceof Item2) {
                    Item2 item = (Item2) vector
                            .elementAt(index - 3);
                    GridScreen.drawCell(panel, item, panel.pageIndex,
                            panel.cursor % panel.columns * panel.cellWidth,
                            panel.cursor / panel.columns * panel.cellHeight
                                    - GridScreen.scrollOffset);
                } else {
                    Coord2 coord = (Coord2) vector.elementAt(index - 3);
                    panel.showRecipeTooltip(coord, panel.cursor % panel.columns
                            * panel.cellWidth, panel.cursor / panel.columns
                            * panel.cellHeight - GridScreen.scrollOffset);
                }
            }
        }
    }
}
