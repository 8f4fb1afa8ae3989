package game.ui2;

import java.util.Vector;

/** confirm-on-tap: invoke onItemSelected for the current row. */
public final class SelectItemAction5 implements Action {

    /** tab panel that owns this action. */
    private TabMenuScreen owner;

    SelectItemAction5(TabMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.selectedRow < 0) {
            return;
        }
        // row at the selection in the current tab's list
        Unit2 row = (Unit2) ((Vector) TabMenuScreen.tabLists
                                  .elementAt(TabMenuScreen.getTabIndex(owner)))
                                  .elementAt(owner.selectedRow);
        owner.onItemSelected(0, row);
    }
}
