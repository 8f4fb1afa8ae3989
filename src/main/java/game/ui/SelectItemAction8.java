package game.ui;

import java.util.Vector;

/**
 * Looks up the currently selected item by index and dispatches it to the
 * {@link ItemMenuScreen#onItemClicked} hook with kind 0.
 *
 * Field {@code owner} is the spawning {@link ItemMenuScreen}; the action
 * resolves the item via the static category-Vector lookup.
 */
public final class SelectItemAction8 implements Command2 {
    private ItemMenuScreen owner;

    SelectItemAction8(ItemMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.selectedIndex < 0) {
            return;
        }
        Vector items = (Vector) ItemMenuScreen.itemLists.elementAt(
                ItemMenuScreen.getCategoryIndex(owner));
        Item2 selected = (Item2) items.elementAt(owner.selectedIndex);
        owner.onItemClicked(0, selected);
    }
}
