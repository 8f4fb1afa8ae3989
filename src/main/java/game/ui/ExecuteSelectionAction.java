package game.ui;

import java.util.Vector;

// ExecuteSelectionAction — applies the item under the cursor of the current category.
// Complexity: O(1).
public final class ExecuteSelectionAction implements Command2 {
    private OptionsAction2 owner;

    ExecuteSelectionAction(OptionsAction2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (this.owner.owner.cursor < 0) {
            return;
        }
        Item2 selected = (Item2) ((Vector) ItemMenuScreen.itemLists.elementAt(ItemMenuScreen.getCategoryIndex(this.owner.owner))).elementAt(this.owner.owner.cursor);
        this.owner.owner.onItemClicked(0, selected);
    }
}
