package unnamed;

public final class PanelRefreshAction implements Command2
{
	private GameMapScreen panel;
	PanelRefreshAction(GameMapScreen panel)
	{
		this.panel = panel;
	}

	public final void execute() {
		this.panel.refresh();
	}
}
