/*
 * Action for item-grid menu entries, with behaviour chosen by mode. Mode 0 shows a one-entry list,
 * 1 refreshes the grid items, 2 flips the shared toggled flag and shows the list, and 3 sets a
 * status line and starts LaunchTask on a new thread. The list's entry is itself a mode-1 action.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class MenuItemAction implements Action
{
    private ItemGridScreen menu;
    private int mode;
    public static boolean rangeValid;
    public static boolean toggled;
    
    MenuItemAction(final ItemGridScreen menu, final int mode) {
        // Cleared, then set to the name of the item under the grid cursor, so that cursor must
        // index a valid ItemIconDrawer.
        LaunchThread.target = "";
        this.menu = menu;
        this.mode = mode;
        rangeValid = this.isRangeValid();
        LaunchThread.target = String.valueOf(((ItemIconDrawer)ItemGridScreen.items.elementAt(ItemGridScreen.cursor)).name);
    }
    
    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                this.showList();
                return;
            }
            case 1: {
                ItemGridScreen.refreshItems();
                return;
            }
            case 2: {
                MenuItemAction.toggled = !MenuItemAction.toggled;
                this.showList();
                return;
            }
            case 3: {
                HudRenderer.statusLine1 = MessageStrings.text("");
                HudRenderer.messagesShown = true;
                new Thread(new LaunchTask(AimScreen.getInstance())).start();
            }
            default: {}
        }
    }
    
    public void showList() {
        final Vector<MenuItem> vector;
        (vector = new Vector<MenuItem>()).addElement(new MenuItem(CipherWorker.decrypt(""), new MenuItemAction(this.menu, 1)));
        GameCanvas.board.showList(vector, 3);
    }
    
    public boolean isRangeValid() {
        // True only for cursor values 9 through 12.
        return ItemGridScreen.cursor > 8 && ItemGridScreen.cursor < 13;
    }
    
    public static void cinitclone() {
        MenuItemAction.rangeValid = false;
        MenuItemAction.toggled = true;
    }
    
    public static void clears() {
        MenuItemAction.rangeValid = false;
        MenuItemAction.toggled = false;
    }
    
    static {
        Loader.setup(123);
        cinitclone();
    }
}
