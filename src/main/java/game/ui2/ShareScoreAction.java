/*
 * Switches chat to the target actor: appends a message under its name, selects that tab and
 * activates the panel.
 */
package game.ui2;

public final class ShareScoreAction implements Action
{
    private BattleScreen owner;

    ShareScoreAction(BattleScreen battleScreen)
    {
        owner = battleScreen;
    }

    public final void execute()
    {
        ChatPanel.getInstance().appendMessage("", ((Actor) owner.target).name);
        ChatPanel.getInstance().selectTab(((Actor) owner.target).name);
        ChatPanel.getInstance().activate();
    }
}
