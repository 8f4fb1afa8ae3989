/*
 * Opens the field screen as a quantity prompt for the unit selected on the owner's current tab and
 * makes it the overlay. A negative selection does nothing.
 */
package unnamed;

import java.util.Vector;

public final class StartLoadTask implements Command2 {
	final Menu4 source;

	StartLoadTask(Menu4 src) {
		this.source = src;
	}

	public final void execute() {
		if (this.source.owner.selectedItem < 0) {
			return;
		}
		// The tab list is found by the owner's tab index, and the unit at the selected row is
		// taken from that list.
		Unit npc = (Unit)((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.source.owner))).elementAt(this.source.owner.selectedItem);
		GameCanvas.fieldScreen.show(Messages.t(""), new QuantityConfirmAction(this, npc), 3, 10, true);
		GameCanvas.overlay = GameCanvas.fieldScreen;
	}
}
