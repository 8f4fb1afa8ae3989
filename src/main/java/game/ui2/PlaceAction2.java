/*
 * An action that sends its column, row and tile value through the owning battle screen's network
 * object, then refreshes the canvas.
 */
package game.ui2;

public final class PlaceAction2
  implements Action
{
  private BattleScreen owner;
  private final int col;
  private final int row;
  private final short tile;
  
  PlaceAction2(BattleScreen owner, int col, int row, short tile)
  {
    this.owner = owner;
    this.col = col;
    this.row = row;
    this.tile = tile;
  }
  
  public final void execute()
  {
    this.owner.network.sendDividedCoords(this.col, this.row, this.tile);
    GameCanvas.refresh();
  }
}
