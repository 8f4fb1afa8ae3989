/*
 * Puts the item into gemItems, empties the slot under the cursor, then reloads the caption with
 * -1.
 */
package game.ui;

public final class ad implements Command2 {
    private GridScreen screen;
    private final Item2 item;

    ad(GridScreen screen, Item2 item) {
        this.screen = screen;
        this.item = item;
    }

    public final void execute() {
        this.screen.gemItems.addElement(this.item);
        GridScreen.getSlotItems(this.screen)[this.screen.cursor] = null;
        this.screen.loadCaption(-1);
    }
}
