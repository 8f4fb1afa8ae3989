/*
 * Runs the right item's action of the choice menu's owner, then clears the overlay.
 */
package game.ui2;

public final class ExitAction implements Action
{
    private ChoiceMenuAction state;

    ExitAction(ChoiceMenuAction choiceMenuAction)
    {
        state = choiceMenuAction;
    }

    public final void execute()
    {
        state.owner.rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
