/*
 * Runs the panel state's execute when the visible item list is non-empty and either the state is
 * in mode 6 or its cursorMode is 1.
 */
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
	  // In debug mode pendingCount is set to 5 before the check.
	  if (GameCanvas.debugMode) {
	    this.panel.state.pendingCount = 5;
	  }
	  if ((ItemList.visibleItems.size() > 0) && (this.panel.state.cursorMode == 1) && (this.panel.state.mode != 6)) {
	    this.panel.state.execute();
	  } else if ((ItemList.visibleItems.size() > 0) && (this.panel.state.mode == 6)) {
	    this.panel.state.execute();
	  }
	}
}
