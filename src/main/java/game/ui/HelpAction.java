/*
 * Shows a choice with one text and an ExitAction2 built with null; the grid is ignored.
 */
package game.ui;

public final class HelpAction implements Command2
{
    HelpAction(final GridScreen grid)
    {
    }

    public final void execute()
    {
        MainCanvas.showChoice(CipherWorker.decrypt(""), new ExitAction2(null));
    }
}
