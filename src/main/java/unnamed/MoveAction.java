/*
 * Command that asks the inventory screen to draw the tip for the stored item's id at the stored x
 * and y. The item and coordinates are fixed when the command is built.
 */
package unnamed;

public final class MoveAction implements Command2 {
    private InventoryScreen screen;
    private final ItemStack item;
    private final int x;
    private final int y;
    
    MoveAction(final InventoryScreen screen, final ItemStack item, final int x, final int y) {
        this.screen = screen;
        this.item = item;
        this.x = x;
        this.y = y;
    }
    
    public final void execute() {
        this.screen.drawItemTip(this.item.itemId, this.x, this.y);
    }
}
