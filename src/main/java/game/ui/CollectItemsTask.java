package game.ui;

import java.util.Vector;

public final class CollectItemsTask implements Command2 {
   private MenuScreen4 owner;

   CollectItemsTask(MenuScreen4 menu) {
      this.owner = menu;
   }

   @Override
   public void execute() {
      if (this.owner.countItems(true) < 5) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
      } else if (this.owner.countItems(false) < MenuScreen4.requiredCount) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + MenuScreen4.requiredCount + CipherWorker.decrypt(""));
      } else {
         Vector items = new Vector();
         if (this.owner.getSlots()[2] != null) {
            items.addElement(this.owner.getSlots()[2]);
         }

         for(int i = 0; i < this.owner.getSlots().length; ++i) {
            if (i != 2 && this.owner.getSlots()[i] != null) {
               items.addElement(this.owner.getSlots()[i]);
            }
         }

         byte[] quantities = new byte[6];
         int size = this.owner.extraItems.size();

         for(int i = 0; i < size; ++i) {
            Profile item = (Profile)this.owner.extraItems.elementAt(i);
            GameConstants asset = GameAssets.findSprite(item.code);
            // the last character of the asset name is the 1-based slot number
            int position = Integer.parseInt(asset.name.substring(asset.name.length() - 1)) - 1;
            quantities[position] = (byte)item.amount;
         }

         for(int i = 0; i < quantities.length; ++i) {
            System.out.println(quantities[i]);
         }

         PacketSender.getInstance().sendListAndBytes(items, quantities);
         MainCanvas.showWarning(CipherWorker.decrypt(""), false);

         for(int i = 0; i < this.owner.getSlots().length; ++i) {
            this.owner.getSlots()[i] = null;
         }

         if (this.owner.extraItems != null) {
            this.owner.extraItems.removeAllElements();
         }

         this.owner.leftItem.action.execute();
      }
   }
}
