/*
 * Command that asks the InventoryScreen it was built with to refresh if active.
 */
package unnamed;

public final class ScreenRefreshListener implements Command2
{   private InventoryScreen screen;
    ScreenRefreshListener(final InventoryScreen screen)
    {   this.screen = screen;
    }

    public final void execute()
    {   this.screen.refreshIfActive();
    }
}
