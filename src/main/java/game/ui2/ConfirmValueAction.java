package game.ui2;

public final class ConfirmValueAction implements Action
{
    final LevelScreen level;
    // the same screen under the name AdvanceTimeAction reads
    final LevelScreen action;

    ConfirmValueAction(LevelScreen levelScreen)
    {
        level = levelScreen;
        action = levelScreen;
    }

    public final void execute()
    {
        LevelScreen levelScreen;
        LevelScreen levelScreen2;
        if((levelScreen = level).game.screen.available < (levelScreen2 = level).game.screen.getCount(0))
        {
            GameCanvas.showDialogSafe(Strings.f(""));
        } else
        {
            LevelScreen levelScreen1;
            GameCanvas.showMenu(new StringBuffer(Strings.f("")).append((levelScreen1 = level).game.screen.getCount(0)).append(Strings.f("")).append(GameAssets.suffix).toString(), new AdvanceTimeAction(this), new ClearMarkerCommand(this));
        }
    }
}
