package game.ui;

// Deactivates the list, then -- if an item is currently selected --
// runs that item's own action.
public final class CloseListAction implements Command2 {
    private SelectMenu list;

    CloseListAction(SelectMenu o) {
        list = o;
    }

    @Override
    public final void execute() {
        list.active = false;
        if (list.selectedIndex != -1) {
            ((MenuItem2) list.items.elementAt(list.selectedIndex))
                .action.execute();
        }
    }
}
