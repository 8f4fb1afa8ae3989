/*
 * Command that hands its stored inventory screen to the static InventoryScreen.reset.
 */
package unnamed;

public final class PanelResetAction implements Command2 {
	private InventoryScreen panel;

	PanelResetAction(InventoryScreen panel)
	{
		this.panel = panel;
	}

	public final void execute() {
		InventoryScreen.reset(this.panel);
	}
}
