/*
 * Command that tells the server to remove the selected actor by id, then drops it from the local
 * list and refreshes the positions.
 */
package game.ui;

public final class RemoveEntryTask implements Command2 {
   private ItemInfoAction2 info;

   RemoveEntryTask(ItemInfoAction2 info) {
      this.info = info;
   }

   public final void execute() {
      PacketSender.getInstance().sendShort68(((Actor)this.info.list.items.elementAt(MenuScreen.selectedIndex)).id);
      this.info.list.items.removeElementAt(MenuScreen.selectedIndex);
      // Stepping the static selection back keeps it on the previous entry; removing the first
      // entry leaves it at -1.
      --MenuScreen.selectedIndex;
      MainCanvas.clearLayer();
      MenuScreen.refreshPositions(this.info.list);
   }
}
