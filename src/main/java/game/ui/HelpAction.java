package game.ui;

public final class HelpAction implements Action
{
    HelpAction(final GridScreen grid)
    {
    }

    public final void execute()
    {
        MainCanvas.showChoice(CipherWorker.decrypt(""), new ChooseModeOneAction(this));
    }
}
