/*
 * Executing it shows the shared GameMenu instance.
 */
package unnamed;

public final class ShowAction implements Command2 {
   private GameWorld owner;

   ShowAction(GameWorld owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      GameMenu.getInstance().show();
   }
}
