/*
 * Sends the stored Unit's rowIndex with command 61, then clears the overlay.
 */
package unnamed;

public final class ResumeAction4 implements Command2 {
    private final Unit item;

    ResumeAction4(DropAction dropAction, Unit item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortCommand61(item.rowIndex);
        GameCanvas.clearOverlay();
    }
}
