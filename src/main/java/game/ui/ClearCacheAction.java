/*
 * Closes the current layer by clearing MainCanvas.activeLayer; the menu argument is ignored.
 */
package game.ui;

public final class ClearCacheAction implements Command2
{
    ClearCacheAction(final MainMenuAction mainMenu1)
    {
    }

    public final void execute()
    {
        MainCanvas.activeLayer = null;
    }
}
