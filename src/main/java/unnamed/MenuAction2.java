/*
 * Builds a menu of labelled commands and shows it through GameCanvas.musicPlayer.showItems,
 * starting at index 0. The first and last entries are always present, and two queue-check entries
 * are added between them only when Features.flags[31] is set.
 */
package unnamed;

import java.util.Vector;

public final class MenuAction2 implements Command2 {
   final InventoryScreen owner;

   MenuAction2(InventoryScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""), new RefreshAction6(this)));
      if(Features.flags[31]) {
         items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new QueueChecker()));
         items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SimpleQueueChecker()));
      }

      items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AdvanceFrameCommand(this)));
      GameCanvas.musicPlayer.showItems(items, 0);
   }
}
