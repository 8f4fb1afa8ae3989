package game.ui2;

public final class PlaceAction2
  implements Action
{
  private BattleScreen owner;
  private final int col;
  private final int row;
  private final short tile;
  
  PlaceAction2(BattleScreen paramBS, int paramInt1, int paramInt2, short paramShort)
  {
    this.owner = paramBS;
    this.col = paramInt1;
    this.row = paramInt2;
    this.tile = paramShort;
  }
  
  public final void execute()
  {
    this.owner.network.sendDividedCoords(this.col, this.row, this.tile);
    GameCanvas.refresh();
  }
}
