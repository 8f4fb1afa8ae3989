/*
 * Closes the owner's menu, then shows a two-entry list on the board, starting at index 0.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class MenuAction implements Action
{
    final TabMenuScreen owner;
    
    MenuAction(TabMenuScreen menu)
    {
        owner = menu;
    }
    
    public final void execute()
    {
        owner.menuOpen = false;
        Vector actions;
        (actions = new Vector()).addElement(new MenuItem(CipherWorker.decrypt(""), new NavigateAction(this)));
        actions.addElement(new MenuItem(CipherWorker.decrypt(""), new ListLoadAction(this)));
        GameCanvas.board.setItems(actions, 0);
    }
}
