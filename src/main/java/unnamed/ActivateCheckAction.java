package unnamed;

public final class ActivateCheckAction implements Command2
{
    private SlotMenuScreen screen;

	ActivateCheckAction(SlotMenuScreen slotMenuScreen)
	{
		this.screen = slotMenuScreen;
	}

	@Override
	public final void execute()
	{
		if (!SlotMenuScreen.allSlotsFilled(this.screen)) {
			GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
			return;
		}

		if ((SlotMenuScreen.allSlotsFilled(this.screen)) && (!this.screen.launched))
		{
			SlotMenuScreen.buildProjectilePath(this.screen);
			this.screen.animating = true;
			this.screen.launched = true;
		}
	}
}
