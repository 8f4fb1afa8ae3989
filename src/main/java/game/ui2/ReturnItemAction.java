/*
 * Puts a unit back into the inventory and empties the equipped slot at the screen's cursor, then
 * relays out the screen with -1.
 */
package game.ui2;

public final class ReturnItemAction implements Action {

    private GridMapScreen screen;

    private final Unit2 item;

    ReturnItemAction(GridMapScreen screen, Unit2 item) {
        this.screen = screen;
        this.item = item;
    }

    public final void execute() {
        screen.inventory.addElement(item);
        GridMapScreen.getEquipped(screen)[screen.cursor] = null;
        screen.resetLayout(-1);
    }

}
