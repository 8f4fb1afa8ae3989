/*
 * Shows text for one cell of an item grid. A Unit2 element supplies its own short text; any other
 * element is drawn as slot info.
 */
package game.ui2;

public final class DrawItemAction implements Action {
  private ItemGridScreen2 owner;
  private final int index;

  DrawItemAction(ItemGridScreen2 owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  public final void execute() {
    if (this.owner.rowItems.elementAt(this.index) instanceof Unit2) {
      // The pixel position comes from the index. With 4 columns and cellSize 20, index 6 is column
      // 2, row 1, so it is drawn at (40, 20).
      ItemGridScreen2.showTextAt(this.owner, ((Unit2)this.owner.rowItems.elementAt(this.index)).getShortText(), this.index % this.owner.columns * this.owner.cellSize, this.index / this.owner.columns * this.owner.cellSize);
    } else {
      // Any element that is not a Unit2 is cast to GridPoint, so the row list may hold only these
      // two types.
      this.owner.drawSlotInfo((GridPoint)this.owner.rowItems.elementAt(this.index), this.index % this.owner.columns * this.owner.cellSize, this.index / this.owner.columns * this.owner.cellSize);
    }
  }
}
