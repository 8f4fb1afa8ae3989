/*
 * Sets the canvas overlay to null. The connection check passed to the constructor is not stored.
 */
package unnamed;

public final class ClearDialogAction implements Command2
{
	ClearDialogAction(ConnectionCheckAction connectionCheck) {}

	@Override
	public final void execute()
	{
		GameCanvas.overlay = null;
	}
}
