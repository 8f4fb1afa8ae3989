/*
 * Sends the int value 6, then clears the overlay.
 */
package unnamed;

public final class ReturnAction2 implements Command2 {
    ReturnAction2(GameWorld world) {
    }

    public final void execute() {
        PacketSender.getInstance().sendIntValue(6);
        GameCanvas.clearOverlay();
    }
}
