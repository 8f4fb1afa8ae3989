package game.ui2;

public final class ErrorDialogAction implements Action
{
    private SettingsScreen screen;

    ErrorDialogAction(SettingsScreen settingsScreen)
    {
        screen = settingsScreen;
    }

    public final void execute()
    {
        if(MapLoader.mapId == 0 || MapLoader.mapId == 201 || MapLoader.mapId == 70 || MapLoader.mapId == 80)
        {
            Game.showDialogSafe(CipherWorker.decrypt(""));
        } else
        {
            SettingsScreen.submitValues(screen);
        }
    }
}
