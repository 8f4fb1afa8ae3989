/*
 * Launches the slot screen at most once. When every slot is filled and no launch has happened yet,
 * it builds the projectile path and sets the animating and launched flags.
 */
package unnamed;

public final class ActivateCheckAction implements Command2
{
    private ItemList screen;

	ActivateCheckAction(ItemList slotMenuScreen)
	{
		this.screen = slotMenuScreen;
	}

	@Override
	public final void execute()
	{
		// If any slot is still empty, it shows a quiet message and stops.
		if (!ItemList.allSlotsFilled(this.screen)) {
			GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
			return;
		}

		if ((ItemList.allSlotsFilled(this.screen)) && (!this.screen.launched))
		{
			ItemList.buildProjectilePath(this.screen);
			this.screen.animating = true;
			this.screen.launched = true;
		}
	}
}
