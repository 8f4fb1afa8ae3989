/*
 * Command that refreshes the inventory screen it was built with each time it runs.
 */
package unnamed;

public final class ScreenCommandAction implements Command2
{
    private InventoryScreen screen;
    
    public final void execute() {
        this.screen.refresh();
    }
    
    ScreenCommandAction(final InventoryScreen screen) {
        this.screen = screen;
    }
}
