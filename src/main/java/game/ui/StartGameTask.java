/*
 * Command that shows a warning and then sends, with the value 2, the slot id of the selected item
 * of the ItemMenu2 reached through the confirm dialog.
 */
package game.ui;

public final class StartGameTask implements Command2 {
   private ConfirmDialogTask owner;

   StartGameTask(ConfirmDialogTask menu) {
      this.owner = menu;
   }

   public void execute() {
      MainCanvas.showWarning(CipherWorker.decrypt(""), true);
      PacketSender.getInstance().sendIntAndByte(this.owner.owner.items[this.owner.owner.selectedIndex].slotId, 2);
   }
}
