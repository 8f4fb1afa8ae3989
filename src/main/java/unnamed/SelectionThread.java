/*
 * execute and run both pick the enabled animation at the cursor among those in the current state
 * and prompt for it with a RepeatingSender. execute opens a choice on the field screen and makes
 * it the overlay; run shows a confirm dialog instead. Both first hide the tip, stop when the
 * cursor is beyond the whole list size, and show a message when the player is busy.
 */
package unnamed;

public final class SelectionThread extends Thread implements Command2 {
   private InventoryScreen target;

   SelectionThread(InventoryScreen target) {
      this.target = target;
   }

   @Override
   public final void execute() {
      this.target.hideTip();
      // This check is against the full list size, so a cursor inside the list but past the last
      // match finds nothing.
      if (this.target.cursor >= GameResources.itemList.size()) {
         return;
      }

      if (GameCanvas.gameScreen.player.isBusy()) {
         GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
         return;
      }

      int matchIndex = 0;
      int size = GameResources.itemList.size();

      // matchIndex counts only enabled entries in the current state: for A matching, B in another
      // state and C matching, cursor 1 selects C.
      for(int i = 0; i < size; ++i) {
         Animation entry;
         if ((entry = (Animation)GameResources.itemList.elementAt(i)).state == InventoryScreen.stateIndex && entry.enabled) {
            if (matchIndex == this.target.cursor) {
               Animation selected = (Animation)GameResources.itemList.elementAt(i);
               GameCanvas.fieldScreen.openChoice(CipherTableWorker.decryptString(""), new RepeatingSender(this, selected), 1, 10, true);
               GameCanvas.overlay = GameCanvas.fieldScreen;
               return;
            }

            ++matchIndex;
         }
      }

   }

   /**
    * Runs the same search as execute, but prompts with a confirm dialog; this is the body executed
    * when the thread is started.
    */
   @Override
   public final void run() {
      this.target.hideTip();
      if (this.target.cursor >= GameResources.itemList.size()) {
         return;
      }

      if (GameCanvas.gameScreen.player.isBusy()) {
         GameCanvas.showMessageQuiet(Messages.lookup(""));
         return;
      }

      int matchIndex = 0;
      int size = GameResources.itemList.size();

      for(int i = 0; i < size; ++i) {
         Animation entry;
         if ((entry = (Animation)GameResources.itemList.elementAt(i)).state == InventoryScreen.stateIndex && entry.enabled) {
            if (matchIndex == this.target.cursor) {
               Animation selected = (Animation)GameResources.itemList.elementAt(i);
               GameCanvas.showConfirm(Messages.lookup(""), new RepeatingSender(this, selected));
               return;
            }

            ++matchIndex;
         }
      }

   }

   /**
    * Has an empty body.
    */
   public void noop() {
   }
}
