/*
 * Action that fetches the entry at the owner's selected row from the list for its current tab,
 * then passes it to onItemSelected with code 2.
 */
package game.ui2;

import java.util.Vector;

public final class NavigateAction implements Action {

   private MenuAction owner;

   NavigateAction(MenuAction screen) {
      this.owner = screen;
   }

   public final void execute() {
      this.owner.owner.onItemSelected(2, (Unit2)((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner.owner))).elementAt(this.owner.owner.selectedRow));
   }
}
