/*
 * Buys an item for the board's cursor slot, doing nothing past closing the popup when the board is
 * full. The unit is taken from the play screen's items: either the cursor-th unit whose template
 * has typeId, or, when typeId is -1, the unit at the cursor index. A message at the cursor's cell
 * refuses the purchase when funds are at or above 42 times priceFactor, or when the template costs
 * more than gold; otherwise an AwardItemAction completes it.
 */
package game.ui2;

public final class PlaceItemAction4 implements Action {
   final ItemGridScreen2 board;
   /**
    * -1 turns off the type filter and indexes items directly.
    */
   private final int typeId;

   PlaceItemAction4(ItemGridScreen2 board, int typeId) {
      System.out.println(typeId);
      this.board = board;
      this.typeId = typeId;
   }

   public final void execute() {
      this.board.clearPopup();
      if (!ItemGridScreen2.isFull(this.board)) {
         Unit2 selected = null;
         int matchCount = 0;
         ItemData2 template;
         if (this.typeId != -1) {
            int count = GameCanvas.playScreen.items.size();

            // pick the cursor-th item whose template has the wanted type
            for(int i = 0; i < count; ++i) {
               Unit2 unit;
               // matchCount is compared before it is incremented, so with cursor 2 the third
               // matching unit is picked.
               if ((template = GameAssets.findUnitTemplate((unit = (Unit2)GameCanvas.playScreen.items.elementAt(i)).templateId)).typeCode == this.typeId && matchCount++ == this.board.cursor) {
                  selected = unit;
                  break;
               }
            }
         } else {
            selected = (Unit2)GameCanvas.playScreen.items.elementAt(this.board.cursor);
         }

         Unit2 chosen;
         if (GameCanvas.playScreen.player.getFunds() >= 42 * GameCanvas.playScreen.player.priceFactor) {
            // The cell position is cursor % columns and cursor / columns, each times 18: cursor 7
            // with 5 columns gives x 36, y 18.
            ItemGridScreen2.showTextAt(this.board, Messages.get(""), this.board.cursor % this.board.columns * 18, this.board.cursor / this.board.columns * 18);
         } else if ((template = GameAssets.findUnitTemplate((chosen = selected).templateId)).cost > GameCanvas.playScreen.player.gold) {
            ItemGridScreen2.showTextAt(this.board, Messages.get(""), this.board.cursor % this.board.columns * 18, this.board.cursor / this.board.columns * 18);
         } else {
            Object unused = null;
            System.out.println(Messages.get("") + selected.templateId);
            (new AwardItemAction(this, template, chosen)).execute();
         }
      }
   }
}
