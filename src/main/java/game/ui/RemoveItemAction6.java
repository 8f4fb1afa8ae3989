package game.ui;

public final class RemoveItemAction6 implements Command2 {
    private Board2 owner;
    private final Item2 item;

    RemoveItemAction6(final Board2 board2, final Item2 curr) {
        owner = board2;
        item = curr;
    }

    public final void execute() {
        owner.returnedItems.addElement(item);
        Board2.getSlots(owner)[owner.selected] = null;
        owner.setFocusIndex(-1);
    }
}
