package game.ui2;

import java.util.Vector;

public class SelectionMoveAction implements Action {
    private final ShowMenuAction3 owner;

    public SelectionMoveAction(ShowMenuAction3 action) {
        this.owner = action;
    }

    // the list menu's first entry: the selected row of the open tab is chosen
    public void execute() {
        if (this.owner.owner.selectedItem < 0) {
            return;
        }
        this.owner.owner.onItemSelected(0, (Unit2) ((Vector) TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner.owner))).elementAt(this.owner.owner.selectedItem));
    }
}
