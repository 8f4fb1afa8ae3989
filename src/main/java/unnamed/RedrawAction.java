/*
 * Asks the canvas for a repaint, and ignores the canvas passed in.
 */
package unnamed;

public final class RedrawAction implements Command2
{
	RedrawAction(Canvas canvas)
	{
	}

	public final void execute()
	{
		GameCanvas.requestRepaint();
	}
}
