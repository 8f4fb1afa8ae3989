/*
 * Command that hands its stored inventory screen to the static InventoryScreen.activate when
 * executed.
 */
package unnamed;

public final class PanelActivateAction implements Command2 {
	private InventoryScreen panel;
	PanelActivateAction(InventoryScreen panel)
	{
		this.panel = panel;
	}

	public final void execute() {
		InventoryScreen.activate(this.panel);
	}
}
