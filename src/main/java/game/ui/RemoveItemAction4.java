/*
 * Removes an entry: sends the target's altCode with byte 0, shows a warning, then drops the stored
 * index from the owner's items.
 */
package game.ui;

public final class RemoveItemAction4 implements Command2 {
    private MenuScreen4 owner;
    private final Profile target;
    private final int index;

    RemoveItemAction4(MenuScreen4 owner, Profile target, int index) {
        this.owner=owner; 
        this.target=target; 
        this.index=index; 
    }
    public final void execute() { 
        PacketSender.getInstance().sendShortByteD(this.target.altCode, (byte)0); 
        MainCanvas.showWarning(Strings.decode(""), true); 

        // The index is fixed at construction, so it must still match the intended entry; an index
        // past the end makes Vector throw.
        this.owner.items.removeElementAt(this.index); 
    } 
}
