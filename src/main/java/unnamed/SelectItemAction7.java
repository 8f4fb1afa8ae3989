package unnamed;

import java.util.Vector;

// Passes the unit at the selected option index of the current tab list to onItemChosen.
public final class SelectItemAction7 implements Command2 {
    private Menu4 owner;

    SelectItemAction7(Menu4 owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.owner.selectedItem < 0) {
            return;
        }
        this.owner.owner.onItemChosen(0, (Unit) ((Vector) TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner.owner))).elementAt(this.owner.owner.selectedItem));
    }
}
