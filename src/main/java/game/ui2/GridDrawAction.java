/*
 * Shows details for the GridMapScreen cell under the cursor. Columns 0 to 2 map to units first and
 * then to primary-list items. Columns 3 and beyond map to either the actor list or the grid
 * entries, depending on the current screen state.
 */
package game.ui2;

import java.util.Vector;

public final class GridDrawAction implements Action {
    private GridMapScreen grid;

    GridDrawAction(GridMapScreen screen) {
        this.grid = screen;
    }

    public void execute() {
        // Turns the cursor into row*3 + column; for example, with 5 columns, cursor 7 is row 1,
        // column 2, giving index 5.
        int index = grid.cursor / grid.columns * 3 + grid.cursor % grid.columns;
        if (grid.cursor % grid.columns < 3) {
            // Indexes past the units continue into PathFollower.primaryList, so with 4 units,
            // index 5 shows primary item 1.
            if (index < grid.unitList.size()) {
                Unit2 unit = (Unit2) grid.unitList.elementAt(index);
                if (unit != null) {
                    // The popup is anchored at the cell's top-left, with the vertical scroll
                    // subtracted.
                    GridMapScreen.showUnitInfo(grid, unit, grid.showDetails, grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollY);
                }
            } else if (index < grid.unitList.size() + PathFollower.primaryList.size()) {
                ItemRecord item = (ItemRecord) PathFollower.primaryList.elementAt(index - grid.unitList.size());
                grid.showLabel(item.id, grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollY);
            }
        } else {
            // State 22 lists actors; any other state lists grid entries.
            Vector list = GridMapScreen.states[GridMapScreen.stateIndex] == 22 ? Actor.actorList : grid.gridEntries;
            // These columns read element index-3, so cursor 8 with 5 columns (row 1, column 3)
            // gives 3+3-3 and reads element 3.
            if (index - 3 < list.size()) {
                // Unit2 entries get unit info; anything else is cast to GridPoint and shown as a
                // label.
                if (list.elementAt(index - 3) instanceof Unit2) {
                    Unit2 unit = (Unit2) (list).elementAt(index - 3);
                    GridMapScreen.showUnitInfo(grid, unit, grid.showDetails, grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollY);
                } else {
                    grid.showEntryLabel((GridPoint) (list).elementAt(index - 3), grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollY);
                }
            }
        }
    }
}
