package unnamed;

public final class RefreshMenuAction2 implements Command2 {

    private InventoryScreen menu;

    RefreshMenuAction2(InventoryScreen core) {
        menu = core;
    }

    public final void execute() {
        menu.refresh();
    }
}
