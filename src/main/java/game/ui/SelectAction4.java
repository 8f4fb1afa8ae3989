package game.ui;

/**
 * Fires the action bound to the currently selected menu item of the
 * spawning {@link ItemGrid}.
 */
public final class SelectAction4 implements Command2 {
    private ItemGrid owner;

    SelectAction4(ItemGrid owner) {
        this.owner = owner;
    }

    public final void execute() {
        ((MenuItem2) owner.menuItems.elementAt(owner.selectedIndex)).action.execute();
    }
}
