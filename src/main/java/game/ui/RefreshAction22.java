/*
 * Command that asks the grid screen to preload actor items.
 */
package game.ui;

public final class RefreshAction22 implements Command2 {
	private GridScreen list;

	RefreshAction22(GridScreen list) {
		this.list = list;
	}

	public final void execute() {
		this.list.preloadActorItems();
	}
}
