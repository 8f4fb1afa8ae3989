/*
 * Moves one unit of an item from the column list into the entries list unless a footer limit
 * blocks it. When the flag is set, it hands the item to moveEntryToSlots instead. In both cases
 * the grid is reopened afterward.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class TimedCheckAction implements Action {
	private ItemGridScreen2 game;
	private final boolean moveEntry;
	private final ItemRecord slot;

	TimedCheckAction(ItemGridScreen2 grid, boolean flag, ItemRecord item) {
		this.game = grid;
		this.moveEntry = flag;
		this.slot = item;
	}

	@Override
	public final void execute() {
		if (!this.moveEntry) {
			int total = 0;
			int footerCount = this.game.footerItems.size();

			for (int footerIndex = 0; footerIndex < footerCount; footerIndex++) {
				ParsedRecord parsed = (ParsedRecord) this.game.footerItems.elementAt(footerIndex);

				// A footer record covers ids from its level to level+5, so level 10 covers 10 to
				// 15. total is declared outside the loop, so sums from earlier matching records
				// carry into later comparisons.
				if (this.slot.id - parsed.level >= 0 && this.slot.id - parsed.level <= 5) {
					int entryCount = this.game.entries.size();

					for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
						ItemRecord item = (ItemRecord) this.game.entries.elementAt(entryIndex);

						if (item.id - parsed.level >= 0 && item.id - parsed.level <= 5) {
							total += item.count;
						}
					}

					if (total >= parsed.threshold) {
						GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
						// A blocked move returns before reopenAll, leaving every list unchanged.
						return;
					}
				}
			}

			int found = 0;
			int entryTotal = this.game.entries.size();

			for (int j = 0; j < entryTotal; j++) {
				ItemRecord item = (ItemRecord) this.game.entries.elementAt(j);

				if (item.id == this.slot.id) {
					item.count++;
					found = 1;
					break;
				}
			}

			if (found == 0) {
				ItemRecord copy = new ItemRecord(this.slot.id);
				ItemRecord.copyInto(this.slot, copy);
				copy.count = 1;
				this.game.entries.addElement(copy);
			}

			this.slot.count--;

			if (this.slot.count <= 0) {
				this.game.columnItems.removeElement(slot);
			}
		} else {
			ItemGridScreen2.moveEntryToSlots(this.game, this.slot);
		}
		ItemGridScreen2.reopenAll(this.game);
	}
}
