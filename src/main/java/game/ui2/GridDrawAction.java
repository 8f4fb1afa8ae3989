package game.ui2;

import java.util.Vector;

public final class GridDrawAction implements Action {
    private GridMapScreen grid;

    GridDrawAction(GridMapScreen screen) {
        this.grid = screen;
    }

    public void execute() {
        int index = grid.cursor / grid.columns * 3 + grid.cursor % grid.columns;
        if (grid.cursor % grid.columns < 3) {
            if (index < grid.slotItems.size()) {
                Unit2 unit = (Unit2) grid.slotItems.elementAt(index);
                if (unit != null) {
                    GridMapScreen.drawCell(grid, unit, grid.cellX, grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollOffset);
                }
            } else if (index < grid.slotItems.size() + PathFollower.pathItems.size()) {
                ItemRecord item = (ItemRecord) PathFollower.pathItems.elementAt(index - grid.slotItems.size());
                grid.drawItemAt(item.id, grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollOffset);
            }
        } else {
            Vector list = GridMapScreen.kindList[GridMapScreen.selectedKind] == 22 ? Actor.actorList : grid.extras;
            if (index - 3 < ((Vector) list).size()) {
                if (((Vector) list).elementAt(index - 3) instanceof Unit2) {
                    Unit2 unit = (Unit2) ((Vector) list).elementAt(index - 3);
                    GridMapScreen.drawCell(grid, unit, grid.cellX, grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollOffset);
                } else {
                    grid.drawGridPoint((GridPoint) ((Vector) list).elementAt(index - 3), grid.cursor % grid.columns * grid.cellWidth, grid.cursor / grid.columns * grid.cellHeight - GridMapScreen.scrollOffset);
                }
            }
        }
    }
}
