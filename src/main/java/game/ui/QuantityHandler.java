/*
 * Buys a typed quantity for tile index. The amount comes from the map screen's quantity field and
 * is sent through the battle loader, after which the layer is cleared.
 */
package game.ui;

public final class QuantityHandler implements Command2 {
   
   private final int index;
   
   QuantityHandler(final TileFetchTask loader, final int index) {
      
      this.index = index;
   }
   
   public final void execute() {
      
      try {
         
         int buy = Integer.parseInt(MainCanvas.mapScreen.quantityField.getText());
         
         // With capacity 10 and 7 filled, only 1 to 3 is accepted. Non-numeric text throws in
         // parseInt and is silently ignored by the catch.
         if (buy <= 0 || buy > BoardView.tiles[index].capacity - BoardView.tiles[index].filled)
            return;
         
         MainCanvas.battleScreen.loader.buy((short)index, 1, buy);
         MainCanvas.clearLayer();
         
      } catch(final Exception ex) {
         
      }
   }
}
