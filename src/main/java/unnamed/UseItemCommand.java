/*
 * Checks the count for the shelf's cursor slot: a count of zero or less shows a message, and
 * otherwise the page choices for that slot are built with the consume flag.
 */
package unnamed;

public final class UseItemCommand implements Command2 {

    private InventoryScreen shelf;
    private final boolean consume;

    UseItemCommand(InventoryScreen screen, boolean consumeItem) {
        shelf = screen;
        consume = consumeItem;
    }

    @Override
    public final void execute() {
        // The cursor is used directly as the index into the shared item counts, so it must lie
        // within that array.
        int slot = shelf.cursor;
        if (GameState.itemCounts[slot] <= 0) {
            GameCanvas.showMessageQuiet(Messages.get(""));
        } else {
            shelf.buildPageChoices(slot, consume);
        }
    }
}
