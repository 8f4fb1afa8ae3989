/*
 * When executed, runs the owner grid's showCellActions.
 */
package game.ui2;

public final class RefreshAction implements Action {

	private ItemGridScreen2 owner;

	RefreshAction(ItemGridScreen2 panel) {
		this.owner = panel;
	}

	public void execute() {
		owner.showCellActions();
	}
}
