/*
 * Removes one entry: it sends its index to the server, drops the opener's selected list element,
 * clears that tile and closes the overlay.
 */
package unnamed;

public final class ListRemoveCommand implements Command2 {

    private ScreenOpener owner;
    private final int index;
    ListRemoveCommand(final ScreenOpener opener, int n) {
        this.owner = opener;
        this.index = n;
    }//end constructor

    public final void execute() {
        GameCanvas.refresh();
        PacketSender.getInstance().sendShortCommand28((short) (index));
        // The list element removed is the selected one, while index is what the packet and the
        // tile use.
        this.owner.owner.removeElementAt(this.owner.owner.selectedIndex);
        GameCanvas.gameScreen.level.tiles[index] = 0;
        GameCanvas.overlay = null;
    }//end method

}
