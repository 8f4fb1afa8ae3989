/*
 * Builds the action menu for the owning TabMenuScreen and installs it on GameCanvas.board. Its
 * only method, execute, reads shared static tab state (tabLists, tabCounts, tabLevels), indexed by
 * the owner's tab index, and adds entries in a fixed order: unit entries, close, page-mode
 * switches, disconnect, then level stepping.
 */
package game.ui2;

import java.util.Vector;

public final class ActionMenuBuilder implements Action {

    final TabMenuScreen owner;

    ActionMenuBuilder(TabMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The refresh request is cleared even when no unit entries follow.
        this.owner.needsRefresh = false;

        MenuItem item = null;
        Vector items = new Vector();

        // Unit entries need all three: the screen is not read-only, the current tab's list is
        // non-empty, and a row is selected, so selectedRow can index that list.
        if (!TabMenuScreen.isReadOnly(this.owner) && ((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner))).size() > 0 && this.owner.selectedRow > -1) {
            if (this.owner.selectedRow < 0) {
                return;
            }

            Unit2 member = (Unit2)((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner))).elementAt(this.owner.selectedRow);

            // Units that still have their default title get neither the info entry nor the command
            // entry.
            if (!member.hasDefaultTitle()) {
                item = new MenuItem(Labels.text(""), new ShowInfoAction(this, member));
                items.addElement(item);

                if (this.owner.canAct()) {
                    item = new MenuItem(Labels.text(""), new ShowMenuCommand(this, member));
                    items.addElement(item);
                }
            }
        }

        if (TabMenuScreen.isListMode(owner)) {
            items.addElement(new MenuItem(Labels.text(""), new CloseCommand(this)));
        }

        // Only the page mode that is not current is offered: mode 0 adds just the level-mode
        // entry, mode 1 just the type-mode entry, and any other value adds both.
        if (TabMenuScreen.getPageMode(this.owner) != 0) {
            items.addElement(new MenuItem(Labels.text(""), new TypeModeCommand(this)));
        }

        if (TabMenuScreen.getPageMode(this.owner) != 1) {
            items.addElement(new MenuItem(Labels.text(""), new LevelModeCommand(this)));
        }

        if (((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner))).size() > 0) {
            items.addElement(new MenuItem(Labels.text(""), new DisconnectAction(this)));
        }

        // The level stays within 0..tabCounts-1. With a count of 3, level 0 gets only the
        // HitCounterTask entry, level 2 only DecrementAction, and level 1 both.
        if (TabMenuScreen.tabCounts[TabMenuScreen.getTabIndex(owner)] > 0) {
            if (TabMenuScreen.tabLevels[TabMenuScreen.getTabIndex(owner)] < TabMenuScreen.tabCounts[TabMenuScreen.getTabIndex(owner)] - 1) {
                items.addElement(new MenuItem(Labels.text(""), new HitCounterTask(this)));
            }

            if (TabMenuScreen.tabLevels[TabMenuScreen.getTabIndex(owner)] > 0) {
                item = new MenuItem(Labels.text(""), new DecrementAction(this));
                items.addElement(item);
            }
        }

        // The board's item list is replaced by this one, so entries not re-added here disappear.
        GameCanvas.board.setItems(items, 0);
    }
}
