/*
 * Sends a type-2 message with the selected entry's level, removes that entry from the menu's list,
 * and moves the shared selection back one, never below 0.
 */
package game.ui;

public final class RemoveItemAction3 implements Command2 {
    private MenuScreen menu;

    RemoveItemAction3(MenuScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        PacketSender.getInstance().sendStringOrInt(null, (byte) 2, ((ChatMessage) this.menu.items.elementAt(MenuScreen.selectedIndex)).level);
        this.menu.items.removeElementAt(MenuScreen.selectedIndex);
        MenuScreen.selectedIndex--;
        if (MenuScreen.selectedIndex < 0) {
            MenuScreen.selectedIndex = 0;
        }
    }
}
