/*
 * Shows a menu whose two choices are a SettingsAction and a GoBackAction, each built from this
 * action; the screen argument is ignored.
 */
package game.ui2;

public final class ShowDialogAction2
    implements Action
{

    ShowDialogAction2(BattleScreen p)
    {
    }

    public final void execute()
    {
        GameCanvas.showMenu(Strings.lookup(""), new SettingsAction(this), new GoBackAction(this));
    }
}
