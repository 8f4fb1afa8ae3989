package unnamed;

public final class DeleteItemAction
        implements Command2 {

    private MenuScreen menu;

    DeleteItemAction(MenuScreen scr) {
        this.menu = scr;
    }

    public final void execute() {
        PacketSender.getInstance().sendStringOrIntCommand(null, (byte) 2, ((LowerKeyEntry) this.menu.items.elementAt(MenuScreen.selectedIndex)).count);
        this.menu.items.removeElementAt(MenuScreen.selectedIndex);
        MenuScreen.selectedIndex = MenuScreen.selectedIndex - 1;
        if (MenuScreen.selectedIndex < 0) {
            MenuScreen.selectedIndex = 0;
        }
    }
}
