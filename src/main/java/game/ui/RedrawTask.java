/*
 * Command that rebuilds the owning menu's contents through buildMenu.
 */
package game.ui;

public final class RedrawTask implements Command2 {
   private MenuScreen4 owner;

   RedrawTask(MenuScreen4 menu) {
      this.owner = menu;
   }

   public void execute() {
      this.owner.buildMenu();
   }
}
