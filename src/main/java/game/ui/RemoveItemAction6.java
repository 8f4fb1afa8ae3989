/*
 * Moves the stored item to the owner's returned list, empties the owner's currently selected slot
 * and sets the focus index to -1.
 */
package game.ui;

public final class RemoveItemAction6 implements Command2 {
    private MenuScreen4 owner;
    private final Item2 item;

    RemoveItemAction6(final MenuScreen4 board2, final Item2 curr) {
        owner = board2;
        item = curr;
    }

    public final void execute() {
        owner.returnedItems.addElement(item);
        // The slot index is read from owner.selected when execute runs, not when the action was
        // built.
        MenuScreen4.getSlots(owner)[owner.selected] = null;
        MenuScreen4.setFocusIndex(owner, -1);
    }
}
