/*
 * Fires the right soft-key action of the loader owner's canvas, then requests a repaint.
 */
package unnamed;

public final class ResumeAction7 implements Command2
{
	private MenuTask2 owner;

	ResumeAction7(MenuTask2 entryLoader)
	{
		this.owner = entryLoader;
	}

	public final void execute()
	{
		MenuTask2 loader;
		((MainCanvas) (loader = this.owner).owner).rightItem.action.execute();
		GameCanvas.requestRepaint();
	}
}
