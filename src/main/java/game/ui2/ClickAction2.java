/*
 * Action that has ItemGridScreen2 build the action menu for its owner grid screen.
 */
package game.ui2;

public final class ClickAction2
implements Action {

	private ItemGridScreen2 owner;

	ClickAction2(ItemGridScreen2 itemGridScreen2) {
		this.owner = itemGridScreen2;
	}

	public final void execute() {
		ItemGridScreen2.buildActionMenu(this.owner);
	}

}
