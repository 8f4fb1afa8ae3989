package unnamed;

public final class PanelActivateAction implements Command2 {
	private GameMapScreen panel;
	PanelActivateAction(GameMapScreen panel)
	{
		this.panel = panel;
	}

	public final void execute() {
		GameMapScreen.activate(this.panel);
	}
}
