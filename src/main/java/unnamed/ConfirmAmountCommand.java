/*
 * Reads a number from the shared text field and checks it against the unit selected on the source
 * screen. If both checks pass, it asks the player to confirm through an AmountConfirmCommand that
 * carries the unit and the amount.
 */
package unnamed;

import java.util.Vector;

public final class ConfirmAmountCommand implements Command2 {
   private OpenSettingsAction source;

   ConfirmAmountCommand(OpenSettingsAction source) {
      this.source = source;
   }

   public final void execute() {
      try {
         int amount = Integer.parseInt(GameCanvas.fieldScreen.textInput.getText());
         // Runs before any check, so the field is emptied whatever the outcome.
         GameCanvas.clearInput();
         if (amount < 0) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
         }

         Unit unit;
         // The unit is taken from the current tab's list at the source screen's actionIndex. Field
         // 9 of its data record decides isEnabled, and any remaining minutes also block the
         // amount.
         if (Unit.isEnabled((unit = (Unit)((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.source.screen))).elementAt(this.source.screen.actionIndex)).getDataRecord().values[9]) || unit.remainingMinutes > 0) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
         }

         GameCanvas.showConfirm((new StringBuffer()).append(CipherTableWorker.decryptString("")).append(amount).append(CipherTableWorker.decryptString("")).toString(), new AmountConfirmCommand(this, unit, amount));
      } catch (Exception e) {
         GameCanvas.clearInput();
         GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
      }
   }
}
