/*
 * Collects the menu screen's actions into a new vector and hands them to the board, with 0 as the
 * second argument to setItems.
 */
package game.ui2;

import java.util.Vector;

public final class CollectAction implements Action
{
    private TabMenuScreen target;
    
    CollectAction(TabMenuScreen screen)
    {
        target = screen;
    }
    
    @Override
    public final void execute()
    {
        Vector menuItems = new Vector();
        target.addActions(menuItems);
        GameCanvas.board.setItems(menuItems, 0);
    }
}
