/*
 * Dismisses the current overlay by setting GameCanvas.overlay to null.
 */
package game.ui2;

public final class ClearCurrentAction implements Action
{
    ClearCurrentAction()
    {
    }

    public final void execute()
    {
        GameCanvas.overlay = null;
    }
}
