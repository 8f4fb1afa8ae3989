/*
 * Replaces the board's items with the stored menu item followed by an OptionsMenu entry that
 * refers back to this action.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class ShowSubmenuAction
implements Action
{
    private final MenuItem menu;

    ShowSubmenuAction(LoginScreen loginScreen, MenuItem menuItem)
    {
        this.menu = menuItem;
    }

    public final void execute()
    {
        Vector elements = new Vector();
        elements.addElement(this.menu);
        elements.addElement(new MenuItem(CipherWorker.decrypt(""), new OptionsMenu(this)));
        GameCanvas.board.setItems(elements, 0);
    }
}
