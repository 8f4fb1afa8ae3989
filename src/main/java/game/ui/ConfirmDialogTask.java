/*
 * Command that picks one of two yes/no menus by matching the info button's current label. It
 * passes itself to each callback so that the callbacks can reach the owning ItemMenu2. A label
 * matching neither case does nothing.
 */
package game.ui;

public final class ConfirmDialogTask implements Command2 {
   final ItemMenu2 owner;

   ConfirmDialogTask(ItemMenu2 menu) {
      this.owner = menu;
   }

   public void execute() {
      if (this.owner.infoButton.label.equals(CipherWorker.decrypt(""))) {
         MainCanvas.showMenuWithCallbacks(CipherWorker.decrypt(""), new StartGameTask(this), new ClearTargetTask(this));
      } else if (this.owner.infoButton.label.equals(CipherWorker.decrypt(""))) {
         MainCanvas.showMenuWithCallbacks(CipherWorker.decrypt(""), new OpenMenuAction(this), new ClearSelectionAction(this));
      }

   }
}
