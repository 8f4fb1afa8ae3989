/*
 * Command that shows the OptionsScreen instance; the slot screen argument is not kept.
 */
package unnamed;

public final class ReturnToMenuCommand implements Command2 {
   ReturnToMenuCommand(SlotSelectScreen screen) {
   }

   public final void execute() {
      OptionsScreen.getInstance().show();
   }
}
