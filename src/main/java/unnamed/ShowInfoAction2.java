/*
 * Builds a confirmation text from decrypted pieces around the entry's record text and owner name,
 * then passes it to GameCanvas.showConfirm together with a SelectItemAction5 built on this action.
 */
package unnamed;

public final class ShowInfoAction2 implements Command2 {
   final ActionMenuBuilder parent;
   final Unit entry;

   ShowInfoAction2(ActionMenuBuilder parent, Unit entry) {
      this.parent = parent;
      this.entry = entry;
   }

   public final void execute() {
      GameCanvas.showConfirm((new StringBuffer(CipherTableWorker.decryptString(""))).append(this.entry.getDataRecord().text).append(CipherTableWorker.decryptString("")).append(this.entry.ownerName).append(CipherTableWorker.decryptString("")).toString(), new SelectItemAction5(this));
   }
}
