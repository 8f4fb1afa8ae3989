package game.ui;

public final class ClearSelectionAction implements Command2
{
	ClearSelectionAction(ConfirmDialogTask selectDialog)
	{
	}

	public final void execute()
	{
		MainCanvas.activeLayer = null;
	}
}
