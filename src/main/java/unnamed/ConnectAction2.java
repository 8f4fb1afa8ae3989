/*
 * Command that prepares GameCanvas's shared field screen with a ReplyAction carrying the stored
 * amount, then installs that screen as the active overlay.
 */
package unnamed;

public final class ConnectAction2 implements Command2 {

    private final int amount;

    ConnectAction2(InventoryScreen screen, int amount) {
        this.amount = amount;
    }

    public final void execute() {
        GameCanvas.fieldScreen.show(KeyScheduleThread.decrypt(""), new ReplyAction(this, amount), 3, 10, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

}
