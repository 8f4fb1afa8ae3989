/*
 * Back step for an item menu. An open drop view is closed, restoring the right button and clearing
 * the detail text, and the left button is chosen by whether panelWidth is non-zero; otherwise the
 * buttons refresh and the parent screen is shown.
 */
package unnamed;

import java.util.Vector;

public final class ResetAction4 implements Command2 {
   private ItemMenu menu;

   ResetAction4(ItemMenu menu) {
      this.menu = menu;
   }

   public final void execute() {
      if(menu.dropActive) {
         menu.dropActive = false;
         ((MainCanvas)menu).rightItem = menu.dropButton;
         menu.detailScroller.reset();
         menu.detailLines = new Vector();
         if(menu.panelWidth != 0) {
            ((MainCanvas)menu).leftItem = menu.cancelButton;
         } else {
            ((MainCanvas)menu).leftItem = menu.actionButton;
         }
      } else {
         menu.updateButtons();
         menu.parentScreen.show();
      }

   }
}
