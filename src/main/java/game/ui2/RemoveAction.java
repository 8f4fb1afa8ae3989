/*
 * Action that removes one item: it sends the item's xPos through PacketSender, shows an info
 * message, then drops the owner's list entry at the stored index.
 */
package game.ui2;

public final class RemoveAction implements Action
{
    private ItemGridScreen2 owner;
    private final Unit2 item;
    private final int index;
    
    RemoveAction(final ItemGridScreen2 o, final Unit2 item, final int index) {
        this.owner = o;
        this.item = item;
        this.index = index;
    }
    
    public final void execute() {
        PacketSender.getInstance().sendShortType28(this.item.xPos);
        GameCanvas.showInfo(Strings.get(""), true);
        this.owner.items.removeElementAt(this.index);
    }
}
