/*
 * Command that calls refresh on the inventory screen given at construction.
 */
package unnamed;

public final class PanelRefreshAction implements Command2
{
	private InventoryScreen panel;
	PanelRefreshAction(InventoryScreen panel)
	{
		this.panel = panel;
	}

	public final void execute() {
		this.panel.refresh();
	}
}
