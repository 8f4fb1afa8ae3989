/*
 * Shows the label built for a slot at the grid cell of a given index, using a fixed cell size of
 * 18 pixels.
 */
package game.ui2;

public final class DrawTileAction2 implements Action {
  private ItemGridScreen2 owner;
  private final int slot;
  private final int index;

  DrawTileAction2(ItemGridScreen2 owner, int slot, int index) {
    this.owner = owner;
    this.slot = slot;
    this.index = index;
  }

  public final void execute() {
    // Index 7 in a 3-column grid is column 1, row 2, so the text goes at (18, 36).
    ItemGridScreen2.showTextAt(this.owner, ItemGridScreen2.buildLabel(this.owner, this.slot), this.index % this.owner.columns * 18, this.index / this.owner.columns * 18);
  }
}
