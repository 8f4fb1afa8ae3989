/*
 * Builds tooltip text for an item from its prefix and suffix plus a cost line whose unit text
 * depends on costType, then shows it over the item's grid cell.
 */
package game.ui;

public final class ItemInfoAction implements Command2 {
   private GridScreen menu;
   private final GameConstants item;
   private final int index;

   ItemInfoAction(GridScreen menu, GameConstants item, int index) {
      this.menu = menu;
      this.item = item;
      this.index = index;
   }

   public final void execute() {
      String text = String.valueOf(Item2.joinParts(this.item.prefix, Texts.get(""))) + Item2.joinParts(this.item.suffix, Texts.get(""));
      String costText = (new StringBuffer(Texts.get(""))).append(this.item.unitCost).append(this.item.costType == 0 ? Texts.get("") : Texts.get("")).toString();
      costText = Item2.joinParts(costText, Texts.get(""));
      text = text + costText;
      // The cell is column index % columns and row index / columns at 18 px each, so index 7 with
      // 5 columns gives (36, 18).
      GridScreen.showTooltip(this.menu, text, this.index % this.menu.columns * 18, this.index / this.menu.columns * 18);
   }
}
