/*
 * Fills the board with one menu item per column of the current level. Each item is labelled from
 * columnNames and bound to a CheckedMoveAction for that position and column value. Returns without
 * change when no level is loaded.
 */
package game.ui2;

import java.util.Vector;

public final class LevelListAction implements Action {

    final BattleScreen owner;

    LevelListAction(BattleScreen level) {
        owner = level;
    }

    @Override
    public final void execute() {
        IntArrays level = GameAssets.currentLevel();
        if (level == null) {
            return;
        }
        Vector items = new Vector();
        for (int i = 0; i < level.columns.length; i++) {
            int col = level.columns[i];
            items.addElement(new MenuItem(GameAssets.columnNames[level.columns[i]], new CheckedMoveAction(this, level, i, col)));
        }
        GameCanvas.board.setItems(items, 3);
    }
}
