package unnamed;

public final class ScreenStateAction implements Command2
{
	private GameScreen2 panel;

	ScreenStateAction(GameScreen2 panel)
	{
		this.panel = panel;
	}

	public final void execute()
	{
	  if (GameCanvas.resetRequested) {
	    this.panel.commandMenu.pendingCount = 5;
	  }
	  if ((ItemList.items.size() > 0) && (this.panel.commandMenu.state == 1) && (this.panel.commandMenu.mode != 6)) {
	    this.panel.commandMenu.execute();
	  } else if ((ItemList.items.size() > 0) && (this.panel.commandMenu.mode == 6)) {
	    this.panel.commandMenu.execute();
	  }
	}
}
