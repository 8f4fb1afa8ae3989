/*
 * Command run when a grid slot is chosen. It finds the item under the cursor, refuses with a
 * tooltip when gold is at or above a limit or too low for the price, and otherwise asks for
 * confirmation. A CommitPurchaseTask receives the template and the item.
 */
package game.ui;

public final class SlotAction implements Command2 {
    SlotAction(GridScreen menu, int value) {
        this.grid = menu;
        this.filter = value;
    }


    public final void execute() {
        Item2 item = null;

        this.grid.hideTooltip();
        // A full pending grid stops here, after the tooltip has already been hidden.
        if (GridScreen.isPendingFull(this.grid)) {
            return;
        }

        // With a filter, the cursor counts only items whose template category equals the filter.
        // Cursor 2 picks the third matching item, and if fewer items match, item stays null.
        if (this.filter != -1) {
            int size = MainCanvas.battleScreen.items.size();
            int i = 0;

            for (int i2 = 0; i2 < size; i2++) {
                Item2 candidate;
                StringTable tbl;
                if ((tbl = GameAssets.findTemplate((candidate = (Item2)MainCanvas.battleScreen.items.elementAt(i2)).templateId)).category == this.filter) {
                    if (i == this.grid.cursor) {
                        item = candidate;
                        break;
                    }
                    i++;
                }
            }
        } else {
            // A filter of -1 means the cursor indexes the item list directly.
            item = (Item2)MainCanvas.battleScreen.items.elementAt(this.grid.cursor);
        }

        // Stops when gold already reaches 42 times the multiplier; for a multiplier of 2, that
        // limit is 84.
        if (MainCanvas.battleScreen.currentScreen.getGold() >= 42 * MainCanvas.battleScreen.currentScreen.multiplier) {
            // The tooltip sits at the cursor's cell, 18 pixels per cell. With 4 columns and cursor
            // 6, x is 2 × 18 = 36 and y is 1 × 18 = 18.
            GridScreen.showTooltip(this.grid, Strings.get(""), this.grid.cursor % this.grid.columns * 18, this.grid.cursor / this.grid.columns * 18);
            return;
        }

        StringTable rec;

        if ((rec = GameAssets.findTemplate(item.templateId)).price > MainCanvas.battleScreen.currentScreen.gold) {
            GridScreen.showTooltip(this.grid, Strings.get(""), this.grid.cursor % this.grid.columns * 18, this.grid.cursor / this.grid.columns * 18);
            return;
        }

        Object object = null;

        // Template kind 0 selects one message layout; any other kind selects the second.
        if (rec.kind == 0) {
            object = new StringBuffer(Strings.get("")).append(rec.name).append(Strings.get("")).append(rec.price).append(Strings.get("")).toString();
        } else {
            object = new StringBuffer(Strings.get("")).append(rec.name).append(Strings.get("")).append(rec.price).append(Strings.get("")).toString();
        }

        MainCanvas.showChoice((String)object, new CommitPurchaseTask(this, rec, item));
    }

    final GridScreen grid;
    private final int filter;

    public GridScreen owner;
}
