/*
 * Calls onExit on the owning item menu when executed.
 */
package game.ui;

public final class UpdateAction implements Command2 {
   private ItemMenu3 owner;

   UpdateAction(ItemMenu3 owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.onExit();
   }
}
