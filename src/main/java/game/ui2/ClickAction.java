/*
 * Closes an open item detail view unless the canvas is busy, then restores the primary and delete
 * commands and resets the scroll bar; otherwise it runs the overlay action.
 */
package game.ui2;

public final class ClickAction implements Action {
   private ItemMenu2 host;

   ClickAction(ItemMenu2 itemMenu2) {
      this.host = itemMenu2;
   }

   public final void execute() {
      if(ItemMenu2.isDetailShown(this.host) && !GameCanvas.busy) {
         ItemMenu2.hideDetail(this.host, false);
         this.host.centerItem = this.host.primaryCommand;
         this.host.leftItem = this.host.deleteCommand;
         this.host.scrollBar.reset();
      } else {
         this.host.overlay.execute();
      }

   }
}
