/*
 * Action that reapplies the item menu's current mode with the flag set to true.
 */
package game.ui2;

public final class ToggleAction implements Action {

   private ItemMenu owner;

   ToggleAction(ItemMenu itemMenu) {
      this.owner = itemMenu;
   }

   public final void execute() {
      this.owner.setMode(this.owner.mode, true);
   }
}
