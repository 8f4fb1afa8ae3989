/*
 * Builds a menu for the item grid screen and gives it to the game board with index 0. The menu has
 * an update entry, two search entries only when NetworkConfig.flags[31] is set, and a tick entry.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class MenuAction3 implements Action {
   final ItemGridScreen2 owner;


   MenuAction3(ItemGridScreen2 owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      Vector items = new Vector();
      items.addElement(new MenuItem(CipherWorker.decrypt(""), new UpdateAction(this)));
      if(NetworkConfig.flags[31]) {
         items.addElement(new MenuItem(CipherWorker.decrypt(""), new SearchThread()));
         items.addElement(new MenuItem(CipherWorker.decrypt(""), new QuickSearchThread()));
      }

      items.addElement(new MenuItem(CipherWorker.decrypt(""), new TickAction(this)));
      GameCanvas.board.setItems(items, 0);
   }
}
