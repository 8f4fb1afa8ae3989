package unnamed;

public final class OpenMenuTask implements Command2 {
    OpenMenuTask(InventoryScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm(Messages.get(""), new ExitToMenuAction(this));
    }
}
