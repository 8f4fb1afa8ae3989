/*
 * Sends byte command 37 with value 2, then runs the screen's right-item action, so the screen must
 * be a MainCanvas.
 */
package unnamed;

public final class OpenPanelAction implements Command2 {
    private InventoryScreen screen;

    OpenPanelAction(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteCommand37(2);
        ((MainCanvas) this.screen).rightItem.action.execute();
    }
}
