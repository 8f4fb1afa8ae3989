/*
 * Activates the selected entry of the given tab menu screen.
 */
package unnamed;

public final class CancelAction implements Command2 {
   private TabMenuScreen list;

   CancelAction(TabMenuScreen list) {
      this.list = list;
   }

   public final void execute() {
      this.list.activateSelected();
   }
}
