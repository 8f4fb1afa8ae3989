/*
 * Moves one unit of an item into the board's entries while there are fewer than five entries.
 */
package game.ui2;

public final class MoveToListAction implements Action
{
	
	private ItemGridScreen2 board;
	private final ItemRecord item;
	
	MoveToListAction (ItemGridScreen2 board, ItemRecord item)
	{
		this.board = board;
		this.item = item;
	}
	
	public final void execute()
	{
		if (board.entries.size() < 5)
		{
			item.count--;
			// An item whose count drops to zero leaves the column list, and the new point carries
			// its code and id.
			if (item.count <= 0)
				board.columnItems.removeElement(item);
			GridPoint move;
			(move = new GridPoint (item.code)).posY = item.id;
			board.entries.addElement(move);
		}
	}
}
