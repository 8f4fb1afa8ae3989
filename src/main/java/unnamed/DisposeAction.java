/*
 * Shows the slot selection screen and drops the static OptionsScreen instance.
 */
package unnamed;

public final class DisposeAction implements Command2 {
   DisposeAction(OptionsScreen owner) {
   }

   public final void execute() {
      SlotSelectScreen.getInstance().show();
      OptionsScreen.instance = null;
   }
}
