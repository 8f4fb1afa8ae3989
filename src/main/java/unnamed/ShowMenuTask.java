package unnamed;

public final class ShowMenuTask implements Command2 {
    ShowMenuTask(InventoryScreen shops) {
    }

    public final void execute() {
        GameCanvas.gameScreen.controller.openMenu(0, (byte)1);
    }
}
