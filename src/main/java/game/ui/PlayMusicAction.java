package game.ui;

public final class PlayMusicAction implements Action
{
    PlayMusicAction(final GridScreen grid)
    {
    }

    public final void execute()
    {
        MainCanvas.mainMenu.loader.playMusic(MainCanvas.mainMenu.currentScreen.typeCode, (byte) 2);
    }
}
