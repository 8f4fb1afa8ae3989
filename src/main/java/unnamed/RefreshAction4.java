/*
 * Clears the canvas overlay. The login screen passed in is not stored.
 */
package unnamed;

public final class RefreshAction4 implements Command2
{
	RefreshAction4(LoginScreen login) {}

	@Override
	public final void execute()
	{
		GameCanvas.clearOverlay();
	}
}
