package unnamed;

import java.util.Vector;

// the shop screen's yes to its buy question (TabMenuScreen.onItemChosen): one of the highlighted item is bought (-68,
// mode 4, as the add-on's PurchaseTask buys)
public class SlotSelectAction implements Command2 {
   private final TabMenuScreen screen;

   public SlotSelectAction(TabMenuScreen screen, int slot) {
      this.screen = screen;
   }

   public void execute() {
      GameCanvas.overlay = null;
      Vector items = (Vector) TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.screen));
      if (this.screen.selectedItem >= 0 && this.screen.selectedItem < items.size()) {
         PacketSender.getInstance().sendShortIntIntCommand(((Unit) items.elementAt(this.screen.selectedItem)).rowIndex, 4, 0, 0);
      }
   }
}
