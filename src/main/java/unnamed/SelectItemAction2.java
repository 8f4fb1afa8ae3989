/*
 * Passes the Unit at the builder screen's item index in the current tab's list to onItemChosen
 * with code 2.
 */
package unnamed;

import java.util.Vector;

public final class SelectItemAction2 implements Command2 {
    private MenuBuilderAction builder;

    SelectItemAction2(MenuBuilderAction menuBuilder) {
        this.builder = menuBuilder;
    }

    public final void execute() {
        MenuBuilderAction b = this.builder;
        MenuBuilderAction b1 = this.builder;
        MenuBuilderAction b2 = this.builder;
        // The current tab index picks a Vector from the shared tabLists; the element at itemIndex
        // must be a Unit, or the cast throws.
        b.screen.onItemChosen(2, (Unit)((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(b1.screen))).elementAt(b2.screen.itemIndex));
    }
}
