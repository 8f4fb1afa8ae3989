/*
 * Sends the selected entry's count through PacketSender with command byte 2, removes that entry
 * from the item list, then steps Player.selectedIndex back one, clamped at zero.
 */
package unnamed;

public final class DeleteItemAction
        implements Command2 {

    private Player menu;

    DeleteItemAction(Player scr) {
        this.menu = scr;
    }

    public final void execute() {
        PacketSender.getInstance().sendStringOrIntCommand(null, (byte) 2, ((LowerKeyEntry) this.menu.items.elementAt(Player.selectedIndex)).count);
        this.menu.items.removeElementAt(Player.selectedIndex);
        Player.selectedIndex = Player.selectedIndex - 1;
        if (Player.selectedIndex < 0) {
            Player.selectedIndex = 0;
        }
    }
}
