/*
 * Command that shows a three-entry menu through GameCanvas.musicPlayer, starting at index 0: a
 * SlotMenu(1999) entry, the MenuItem given to the constructor, then a FlagAction entry.
 */
package unnamed;

import java.util.Vector;

public final class MenuOpenAction implements Command2 {

    private final MenuItem parentMenu;

    MenuOpenAction(LoginScreen screen, MenuItem menuItem2) {
        parentMenu = menuItem2;
    }

    @Override
    public final void execute() {
        Vector list = new Vector();
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotMenu(1999)));
        list.addElement(parentMenu);
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new FlagAction(this)));
        GameCanvas.musicPlayer.showItems(list, 0);
    }

}
