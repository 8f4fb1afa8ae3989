package unnamed;

// Refreshes the owner's menu.
public final class RefreshAction13 implements Command2 {
    private ShowShopMenuAction owner;

    RefreshAction13(ShowShopMenuAction menu) {
        this.owner = menu;
    }

    // In debug mode the menu mode is set to 5 before refreshing.
    public final void execute() {
        if (GameCanvas.debugMode) {
            this.owner.menu.mode = 5;
        }
        this.owner.menu.refresh();
    }
}
