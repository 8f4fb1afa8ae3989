/*
 * Configures one slot in the active row's table with a column and a flag, then saves the table.
 */
package game.ui2;

public final class ApplyTileAction implements Action
{
	
	private final int row;
	private final int col;
	private final boolean flag;
	
	ApplyTileAction (GridMapScreen parent, int row, int col, boolean flag)
	{
		this.row = row;
		this.col = col;
		this.flag = flag;
	}

	public final void execute()
	{
		PathFollower.slots[BattleScreen.activeRow][row].configure(col, flag);
		RecordStoreHelper.saveTable();
	}
}
