/*
 * A command that hands the menu's currently selected index to its tab screen as the option index.
 */
package unnamed;

public final class OptionApplier implements Command2 {

   private TabMenuScreen owner;


   OptionApplier(TabMenuScreen screen) {
      this.owner = screen;
   }

   public final void execute() {
      int selected = GameCanvas.menu.selectedIndex;
      TabMenuScreen.setOptionIndex(this.owner, selected);
   }
}
