/*
 * Passes the item at the list menu's static selected index to that menu's performAction.
 */
package game.ui2;

public final class OpenItemAction implements Action {
   private ListMenu menu;

   OpenItemAction(ListMenu menu) {
      this.menu = menu;
   }

   public final void execute() {
      this.menu.performAction(this.menu.items.elementAt(ListMenu.selectedIndex));
   }
}
