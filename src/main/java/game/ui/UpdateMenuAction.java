package game.ui;

public final class UpdateMenuAction implements Command2 {
    private Board2 menu;

    UpdateMenuAction(Board2 menu) {
        this.menu = menu;
    }

    @Override
    public final void execute() {
        this.menu.refresh();
    }
}
