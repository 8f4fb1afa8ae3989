/*
 * Clears the canvas overlay; the confirm action argument is ignored.
 */
package game.ui2;

public final class ClearTargetAction implements Action
{
ClearTargetAction(ConfirmAction5 confirm)
{
	
}

public final void execute()
{
	GameCanvas.overlay = null;
}
	
}
