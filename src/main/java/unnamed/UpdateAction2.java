/*
 * Command that calls refresh on the inventory screen it holds.
 */
package unnamed;

public final class UpdateAction2 implements Command2
{
    private InventoryScreen owner;

    UpdateAction2(InventoryScreen scr) { this.owner = scr; }

    public final void execute() {
        owner.refresh();
    }
}
