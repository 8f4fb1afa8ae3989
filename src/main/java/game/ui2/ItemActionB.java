package game.ui2;

// the party menu's second row for the leader: 50 with 0 and 1, as the leader's step of AutomationThread2.reconnect and
// the twins' first-commit rows there (game.ui ClearSlotAction, unnamed ShowMenuTask)
public final class ItemActionB implements Action {
    ItemActionB(BaseScreen screen) {
    }

    public final void execute() {
        GameCanvas.playScreen.network.sendIntByte(0, (byte) 1);
    }
}
