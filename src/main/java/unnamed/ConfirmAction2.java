/*
 * Command bound to one unit that asks its inventory screen to show that unit's item info.
 */
package unnamed;

public final class ConfirmAction2 implements Command2
{
    private final Unit slot;
    private InventoryScreen owner;

    ConfirmAction2(InventoryScreen scr, Unit unitItem)
    {
        this.owner = scr;
        this.slot = unitItem;
    }

    public final void execute() {
        owner.showItemInfo(slot);
    }
}
