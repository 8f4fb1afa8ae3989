/*
 * Menu command that opens the options screen singleton; the menu argument is ignored.
 */
package game.ui;

public final class CloseAction implements Command2 {
   CloseAction(ItemMenu2 menu) {
   }

   public final void execute() {
      OptionsScreen2.getInstance().show();
   }
}
