package game.ui2;

public class RemoveItemAction implements Action {
    private final ListMenu menu;

    public RemoveItemAction(ListMenu menu) {
        this.menu = menu;
    }

    // the list's remove entry (mode 2): the server is told the entry's number, and the row leaves the list
    public void execute() {
        PacketSender.getInstance().sendStringOrInt(null, (byte) 2, ((NamedKey) this.menu.items.elementAt(ListMenu.selectedIndex)).index);
        this.menu.items.removeElementAt(ListMenu.selectedIndex);
        ListMenu.selectedIndex = ListMenu.selectedIndex - 1;
        if (ListMenu.selectedIndex < 0) {
            ListMenu.selectedIndex = 0;
        }
    }
}
