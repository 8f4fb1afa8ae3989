/*
 * Action that makes its item grid screen rebuild the cell menu when run.
 */
package game.ui2;

public final class DismissAction implements Action {
	private ItemGridScreen2 grid;
	
	DismissAction(ItemGridScreen2 grid) {
		this.grid = grid;
	}

	public final void execute() {
		ItemGridScreen2.buildCellMenu(grid);
	}
}
