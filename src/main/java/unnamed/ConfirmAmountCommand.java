package unnamed;

import java.util.Vector;

public final class ConfirmAmountCommand implements Command2 {
   private AmountSource source;

   ConfirmAmountCommand(AmountSource source) {
      this.source = source;
   }

   public final void execute() {
      try {
         int amount = Integer.parseInt(GameCanvas.fieldScreen.textInput.getText());
         GameCanvas.closeTextInput();
         if (amount < 0) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
         }

         Unit unit;
         if (Unit.isEnabled((unit = (Unit)((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.source.screen))).elementAt(this.source.screen.actionIndex)).getDataRecord().flags[9]) || unit.remainingMinutes > 0) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
         }

         GameCanvas.showConfirm((new StringBuffer()).append(CipherTableWorker.decryptString("")).append(amount).append(CipherTableWorker.decryptString("")).toString(), new AmountConfirmCommand(this, unit, amount));
      } catch (Exception e) {
         GameCanvas.closeTextInput();
         GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
      }
   }
}
