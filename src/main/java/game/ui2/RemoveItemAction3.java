/*
 * Removes the selected Actor from the owner's list after sending that Actor's name to the server,
 * then closes the overlay and lays the list out again.
 */
package game.ui2;

public final class RemoveItemAction3 implements Action {
    private ShowItemInfoAction item;

    RemoveItemAction3(ShowItemInfoAction item) {
        this.item = item;
    }

    public final void execute() {
        ShowItemInfoAction info;
        PacketSender.getInstance().sendStringSimple(((Actor) (info = item).owner.items.elementAt(ListMenu.selectedIndex)).name);
        (info = item).owner.items.removeElementAt(ListMenu.selectedIndex);
        // The selection moves back one so it stays inside the shorter list. Removing index 0
        // leaves it at -1.
        --ListMenu.selectedIndex;
        GameCanvas.clearOverlay();
        ListMenu.relayoutItems((info = item).owner);
    }
}
