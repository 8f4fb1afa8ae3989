/*
 * Command that checks the menu's item counts, then sends its filled slots and the per-slot
 * extra-item quantities to the server, and afterwards clears the menu. It reads the slot array
 * through MenuScreen4.getSlots and the extraItems vector, and it ends by running the menu's left
 * action.
 */
package game.ui;

import java.util.Vector;

public final class CollectItemsTask implements Command2 {
   private MenuScreen4 owner;

   CollectItemsTask(MenuScreen4 menu) {
      this.owner = menu;
   }

   @Override
   public void execute() {
      // countItems(true) must reach 5, and countItems(false) must reach requiredCount. If either
      // check fails, only a message is shown, and nothing is sent or cleared.
      if (this.owner.countItems(true) < 5) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
      } else if (this.owner.countItems(false) < MenuScreen4.requiredCount) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + MenuScreen4.requiredCount + CipherWorker.decrypt(""));
      } else {
         Vector items = new Vector();
         // Slot 2 is added first so that it leads the sent list. The loop below skips index 2 so
         // that the slot is not added twice.
         if (MenuScreen4.getSlots(this.owner)[2] != null) {
            items.addElement(MenuScreen4.getSlots(this.owner)[2]);
         }

         for(int i = 0; i < MenuScreen4.getSlots(this.owner).length; ++i) {
            if (i != 2 && MenuScreen4.getSlots(this.owner)[i] != null) {
               items.addElement(MenuScreen4.getSlots(this.owner)[i]);
            }
         }

         // There is one entry per slot number 1–6. An asset name ending in 7 gives index 6, which
         // throws ArrayIndexOutOfBoundsException. A name ending in a non-digit throws
         // NumberFormatException.
         byte[] quantities = new byte[6];
         int size = this.owner.extraItems.size();

         for(int i = 0; i < size; ++i) {
            Profile item = (Profile)this.owner.extraItems.elementAt(i);
            GameConstants asset = GameAssets.findSprite(item.code);
            // the last character of the asset name is the 1-based slot number
            int position = Integer.parseInt(asset.name.substring(asset.name.length() - 1)) - 1;
            // Two extra items with the same slot number overwrite each other, so the later one's
            // amount wins.
            quantities[position] = (byte)item.amount;
         }

         for(int i = 0; i < quantities.length; ++i) {
            System.out.println(quantities[i]);
         }

         PacketSender.getInstance().sendListAndBytes(items, quantities);
         MainCanvas.showWarning(CipherWorker.decrypt(""), false);

         // Slots and extra items are cleared only after the packet is built and sent.
         for(int i = 0; i < MenuScreen4.getSlots(this.owner).length; ++i) {
            MenuScreen4.getSlots(this.owner)[i] = null;
         }

         if (this.owner.extraItems != null) {
            this.owner.extraItems.removeAllElements();
         }

         this.owner.leftItem.action.execute();
      }
   }
}
