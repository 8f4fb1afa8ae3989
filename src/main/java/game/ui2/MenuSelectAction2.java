/*
 * Handles a selection in the item grid by turning the cursor into a list index. The left three
 * columns address primary units and then path records. The other columns address secondary units
 * or the grid's row items. What happens depends on whether the current category's value is 22 or
 * 23; other values do nothing.
 */
package game.ui2;

public final class MenuSelectAction2 implements Action {
    private ItemGridScreen2 grid;

    MenuSelectAction2(ItemGridScreen2 grid) {
        this.grid = grid;
    }

    @Override
    public final void execute() {
        // The first three columns hold the unit list, the rest the row items
        int itemIndex = ((this.grid.cursor / this.grid.columns) * 3) + (this.grid.cursor % this.grid.columns);
        Unit2 unit = null;
        // With 5 columns, cursor 12 is row 2, column 2, which gives index 8 on the left, while
        // cursor 8 is row 1, column 3, which gives 6 and then 3 for the right-hand lists.
        if (this.grid.cursor % this.grid.columns < 3) {
            if (itemIndex < Actor.primaryUnits.size()) {
                Unit2 u = (Unit2) Actor.primaryUnits.elementAt(itemIndex);
                // Category 22 sends the unit's xPos and stops.
                if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 22) {
                    GameCanvas.playScreen.network.sendShortType68(u.xPos);
                    return;
                } else if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 23) {
                    // In category 23 a locked unit only shows a dialog, a template label
                    // containing the decoded text starts session task 4, and otherwise a popup
                    // opens.
                    if (u.locked != 0) {
                        GameCanvas.showDialogSafe(Strings.decode(""));
                        return;
                    } else if (GameAssets.findUnitTemplate(u.templateId).label.contains(Strings.decode(""))) {
                        new SessionTask(4, (short) -1).execute();
                        return;
                    } else {
                        this.grid.showPopup(u, (short) -1);
                        return;
                    }
                }
            } else if (itemIndex < Actor.primaryUnits.size() + PathFollower.records.size()) {
                if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 23) {
                    new SessionTask(1999, ((ItemRecord) PathFollower.records.elementAt(itemIndex - Actor.primaryUnits.size())).code).execute();
                    return;
                }
                return;
            } else {
                return;
            }
        } else {
            short elementData;
            // The popup is cleared before any right-side handling.
            this.grid.clearPopup();
            // Category 22 sends the secondary unit's xPos when the index is in range.
            if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 22 && itemIndex - 3 < Actor.secondaryUnits.size()) {
                Unit2 u2 = (Unit2) Actor.secondaryUnits.elementAt(itemIndex - 3);
                GameCanvas.playScreen.network.sendShort69(u2.xPos);
                return;
            } else if (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 23 && itemIndex - 3 < this.grid.rowItems.size()) {
                GridPoint gi = null;
                // Row items are either Unit2 or GridPoint, and a unit renders with item id -1.
                if (this.grid.rowItems.elementAt(itemIndex - 3) instanceof Unit2) {
                    unit = (Unit2) this.grid.rowItems.elementAt(itemIndex - 3);
                } else {
                    gi = (GridPoint) this.grid.rowItems.elementAt(itemIndex - 3);
                }
                ItemGridScreen2 itemGridScreen2 = this.grid;
                if (gi != null) {
                    elementData = gi.itemId;
                } else {
                    elementData = -1;
                }
                itemGridScreen2.renderItem(unit, elementData, 0, false);
            }
        }
    }

}
