package unnamed;

public final class PanelResetAction implements Command2 {
	private GameMapScreen panel;

	PanelResetAction(GameMapScreen panel)
	{
		this.panel = panel;
	}

	public final void execute() {
		GameMapScreen.reset(this.panel);
	}
}
