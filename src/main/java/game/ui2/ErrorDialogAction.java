package game.ui2;

import app.secure.ui.CipherWorker;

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
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else
        {
            SettingsScreen.submitValues(screen);
        }
    }
}
