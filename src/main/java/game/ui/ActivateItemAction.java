/*
 * Command run from a paged list: it reads the entry at the pager's selected index and sends a
 * position command. An item sends its level with flag 0, and a coordinate sends its weight with
 * flag 1. The active layer is cleared afterwards.
 */
package game.ui;

public final class ActivateItemAction implements Command2 {
  private ShowNextPageAction owner;

  ActivateItemAction(ShowNextPageAction pageAction) {
    this.owner = pageAction;
  }
  
  public final void execute() {
    if (this.owner.pager.pageItems.elementAt(this.owner.pager.selectedIndex) instanceof Item2) {
      Item2 item = (Item2)this.owner.pager.pageItems.elementAt(this.owner.pager.selectedIndex);
      PacketSender.getInstance().sendPositionCommand(0, 0, 0, item.level, 0);
    } else {
      // Any entry that is not an Item2 is cast to Coord2, so the list must hold only these two
      // types.
      Coord2 coord = (Coord2)this.owner.pager.pageItems.elementAt(this.owner.pager.selectedIndex);
      PacketSender.getInstance().sendPositionCommand(0, 0, 0, coord.weight, 1);
    } 
    MainCanvas.clearLayer();
  }
}
