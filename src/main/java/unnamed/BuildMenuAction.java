/*
 * Builds a context menu for a tab screen after clearing its refresh-pending flag. It adds a
 * refresh entry when the pending count is positive and a detail entry when items exist and a tab
 * is selected.
 */
package unnamed;

import java.util.Vector;

public final class BuildMenuAction implements Command2 {
   final TabMenuScreen owner;
   private final Vector items;

   BuildMenuAction(TabMenuScreen owner, Vector items) {
      this.owner = owner;
      this.items = items;
   }

   public final void execute() {
      this.owner.refreshPending = false;
      Vector menu = new Vector();
      if (TabMenuScreen.pendingCount > 0L) {
         menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RefreshTask(this)));
      }

      if (this.items.size() > 0 && this.owner.selectedTab >= 0) {
         menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new OpenDetailCommand(this)));
      }

      // The menu is shown even when neither entry was added.
      GameCanvas.musicPlayer.showMenuItems(menu, 2);
   }
}
