/*
 * Action that clears the overlay and sends the menu's choice: in mode 1 the code of the actor at
 * the shared selected index, in any other mode the mode value itself.
 */
package game.ui2;

public final class SelectItemAction2 implements Action {

    private ListMenu menu;

    SelectItemAction2(ListMenu menu_) {
        super();
        this.menu = menu_;
    }

    public final void execute() {
        GameCanvas.clearOverlay();
        ListMenu menu = this.menu;
        if (ListMenu.getMode(menu) == 1) {
            // seq is incremented before sending, so a menu at seq 4 sends 5 and keeps 5.
            PacketSender.getInstance().sendByteIntSwap(
                    ((Actor) menu.items.elementAt(ListMenu.selectedIndex)).code,
                    ++menu.seq);
        } else {
            PacketSender.getInstance().sendTwoBytesReset(ListMenu.getMode(menu), ++menu.seq);
        }
    }
}
