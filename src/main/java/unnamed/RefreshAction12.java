/*
 * Hands execution to the owning inventory screen's refresh method.
 */
package unnamed;

public final class RefreshAction12 implements Command2
{
	private InventoryScreen owner;

	RefreshAction12(InventoryScreen gameCore)
	{
		this.owner = gameCore;
	}

	public final void execute()
	{
		this.owner.refresh();
	}
}
