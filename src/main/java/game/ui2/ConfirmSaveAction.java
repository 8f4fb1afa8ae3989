/*
 * Sends the owning grid screen's cursor as a byte together with its lastSelected value, prints the
 * same pair, then closes the overlay.
 */
package game.ui2;

public final class ConfirmSaveAction implements Action {

    private MenuSelectAction parent;

    ConfirmSaveAction(MenuSelectAction menu) {
        parent = menu;
    }

    @Override
    public final void execute() {
        MenuSelectAction menu1, menu2;
        menu1 = parent;
        menu2 = parent;
        // The cursor is narrowed to a byte, so values above 127 wrap to negative numbers in both
        // the packet and the printed line.
        PacketSender.getInstance().sendByteIntSwap(
                (byte) menu1.owner.cursor, menu2.owner.lastSelected);
        System.out.println((byte) menu1.owner.cursor
                         + Strings.get("")
                         + menu2.owner.lastSelected);
        GameCanvas.overlay = null;
    }
}
