/*
 * Opens a labelled choice dialog over the screen's labels. SetValueAction and DismissAction are
 * the two callbacks, and each gets this action.
 */
package game.ui;

public final class ConfirmDialogAction implements Command2
{
    final MenuScreen2 screen;

    ConfirmDialogAction(final MenuScreen2 screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        MainCanvas.showLabeledChoiceDialog(Strings.decode(""), this.screen.labels, new SetValueAction(this), new DismissAction(this));
    }
}
