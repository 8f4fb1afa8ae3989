/*
 * Builds a menu that has entries only in mode 0 and hands it to the loader at index 0. The name
 * input entry appears first only while the battle screen's loginState is 0; any other mode shows
 * an empty list.
 */
package game.ui;

import java.util.Vector;

public final class MenuAction3 implements Command2 {
   final MessageScreen menu;

   MenuAction3(MessageScreen menu) {
      this.menu = menu;
   }

   public final void execute() {
      Vector items = new Vector();
      if (MessageScreen.getMode(this.menu) == 0) {
         if (MainCanvas.battleScreen.instance.loginState == 0) {
            items.addElement(new MenuItem2(Labels.get(""), new NameInputAction(this)));
         }

         items.addElement(new MenuItem2(Labels.get(""), new SelectItemTask(this)));
      }

      MainCanvas.loader.showItems(items, 0);
   }
}
