/*
 * Builds the item screen's context menu when executed and hands it to the loader. Item-specific
 * entries appear only when the tab is not focused, the category has items and the selected item is
 * not special. The other entries depend on the sub-tab, the category's item count and its slot
 * counter.
 */
package game.ui;

import java.util.Vector;

public final class MenuBuilder
		implements Command2 {
	final ItemMenuScreen owner;

	MenuBuilder(ItemMenuScreen screen) {
		this.owner = screen;
	}

	public final void execute() {
		// The screen is deactivated before the menu opens.
		this.owner.active = false;
		Vector entries = new Vector();
		if (!ItemMenuScreen.isTabFocused(this.owner)) {
			if (((Vector) ItemMenuScreen.itemLists
					.elementAt(ItemMenuScreen.getCategoryIndex(this.owner))).size() > 0) {
				if (this.owner.selectedIndex > -1) {
					if (this.owner.selectedIndex < 0) {
						return;
					}
					Item2 item;
					if (!(item = (Item2) ((Vector) ItemMenuScreen.itemLists
							.elementAt(ItemMenuScreen.getCategoryIndex(this.owner)))
							.elementAt(this.owner.selectedIndex)).isSpecial()) {
						entries.addElement(new MenuItem2(
								CipherWorker.decrypt(""),
								new InfoAction(this, item)));
						if (this.owner.canUseSelected()) {
							entries.addElement(
									new MenuItem2(CipherWorker.decrypt(""),
											new ScheduleAction(this, item)));
						}
					}

				}

			}
		}

		if (ItemMenuScreen.isShowingList(this.owner)) {
			entries.addElement(
					new MenuItem2(CipherWorker.decrypt(""), new ResumeAction9(this)));
		}

		if (ItemMenuScreen.subTabOf(this.owner) != 0) {
			entries.addElement(new MenuItem2(CipherWorker.decrypt(""),
					new ShutdownAction2(this)));
		}

		// Sub-tab 0 offers only this entry, sub-tab 1 offers only the previous one, and any other
		// sub-tab offers both.
		if (ItemMenuScreen.subTabOf(this.owner) != 1) {
			entries.addElement(
					new MenuItem2(CipherWorker.decrypt(""), new ExitAction3(this)));
		}

		if (((Vector) ItemMenuScreen.itemLists
				.elementAt(ItemMenuScreen.getCategoryIndex(this.owner))).size() > 0) {
			entries.addElement(
					new MenuItem2(CipherWorker.decrypt(""), new StopAction2(this)));
		}

		if (ItemMenuScreen.slotCounts[ItemMenuScreen.getCategoryIndex(this.owner)] > 0) {
			// The first counter action is offered while the limit is below count minus one, the
			// second while the limit is above 0; e.g. count 3 and limit 1 offer both.
			if (ItemMenuScreen.slotLimits[ItemMenuScreen.getCategoryIndex(
					this.owner)] < ItemMenuScreen.slotCounts[ItemMenuScreen.getCategoryIndex(
							this.owner)] - 1) {
				entries.addElement(new MenuItem2(
						CipherWorker.decrypt(""), new CounterAction(this)));
			}
			if (ItemMenuScreen.slotLimits[ItemMenuScreen.getCategoryIndex(this.owner)] > 0) {
				entries.addElement(new MenuItem2(
						CipherWorker.decrypt(""), new CounterRelease(this)));
			}
		}

		MainCanvas.loader.showMenu(entries, 0);
	}
}
