package game.ui;

public final class ClearCacheAction implements Action
{
    ClearCacheAction(final MainMenuAction mainMenu1)
    {
    }

    public final void execute()
    {
        MainCanvas.activeLayer = null;
    }
}
