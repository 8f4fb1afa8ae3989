/*
 * Draws an item's detail at the pixel position of one grid cell.
 */
package game.ui2;

public final class PlaceItemAction3 implements Action
{
	
	private ItemGridScreen2 board;
	private final ItemRecord piece;
	private final int cellIndex;
	
	PlaceItemAction3 (ItemGridScreen2 board, ItemRecord piece, int cellIndex)
	{
		this.board = board;
		this.piece = piece;
		this.cellIndex = cellIndex;
	}
	 
	public final void execute ()
	{
		// Cells are 18 pixels square in row-major order, so index 7 with 3 columns gives x 18 and
		// y 36.
		board.drawItemDetail(piece.id, cellIndex % board.columns 
				* 18, cellIndex / board.columns 
				* 18); 
	}

}
