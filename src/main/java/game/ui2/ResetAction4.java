/*
 * Runs the right item's action of the choice menu's owner, then clears the overlay.
 */
package game.ui2;

public final class ResetAction4 implements Action
{
    private ChoiceMenuAction state;
    
    ResetAction4(ChoiceMenuAction menu)
    {
        state = menu;
    }
    
    @Override
    public final void execute()
    {
        state.owner.rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
