/*
 * Removes the canvas overlay by setting the shared field to null.
 */
package game.ui2;

public final class ClearHandlerAction implements Action
{
	
	ClearHandlerAction ()
	{
		
	}
	
	public final void execute()
	{
		GameCanvas.overlay = null;
	}
}
