/*
 * Shows details for the selected cell of a MenuScreen4 grid. The selection becomes a list index of
 * row * 3 + column. The first three columns show actor items followed by view items, and later
 * columns show equipped or bag items starting at index - 3. Items pop up a sprite; other entries
 * show a tip at the cell's pixel position, shifted by the scroll offset.
 */
package game.ui;

import java.util.Vector;

public final class PointerAction implements Command2 {

	private MenuScreen4 parentBoard2;

	PointerAction(MenuScreen4 board) {
		this.parentBoard2 = board;
	}

	public final void execute() {
		Object v;
		// Example with 6 columns: selected 10 is row 1, column 4, so index 7, which is entry 4 of
		// the right-hand list.
		int index = this.parentBoard2.selected
				/ this.parentBoard2.columns * 3
				+ this.parentBoard2.selected % this.parentBoard2.columns;
		Item2 item = null;
		if (this.parentBoard2.selected % this.parentBoard2.columns < 3) {
			if (index < ItemStore.actorItems.size()) {
				if ((item = (Item2) ItemStore.actorItems.elementAt(
						index)) != null) {
					MenuScreen4.drawSprite(
							this.parentBoard2,
							item,
							this.parentBoard2.highlight,
							this.parentBoard2.selected
									% this.parentBoard2.columns
									* this.parentBoard2.cellWidth,
							this.parentBoard2.selected
									/ this.parentBoard2.columns
									* this.parentBoard2.cellHeight
									- MenuScreen4.baseScrollX);
				}
			} else if (index < ItemStore.actorItems.size() + BoardView.viewItems.size()) {
				Profile e;
				e = (Profile) BoardView.viewItems
						.elementAt(index - ItemStore.actorItems.size());
				this.parentBoard2.showItemTip(
						e.code,
						this.parentBoard2.selected % this.parentBoard2.columns
								* this.parentBoard2.cellWidth,
						this.parentBoard2.selected / this.parentBoard2.columns
								* this.parentBoard2.cellHeight
								- MenuScreen4.baseScrollX);
				return;
			}
		} else {
			item = null;
			// Tab kind 22 lists equipped items; any other tab uses the board's bag. Selections
			// past the end of the list do nothing.
			if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 22) {
				v = ItemStore.equipItems;
			} else {
				v = this.parentBoard2.bagItems;
			}
			if (index - 3 < ((Vector) v).size()) {
				if (((Vector) v).elementAt(index - 3) instanceof Item2) {
					item = (Item2) ((Vector) v).elementAt(index - 3);
					MenuScreen4.drawSprite(
							this.parentBoard2,
							item,
							this.parentBoard2.highlight,
							this.parentBoard2.selected
									% this.parentBoard2.columns
									* this.parentBoard2.cellWidth,
							this.parentBoard2.selected
									/ this.parentBoard2.columns
									* this.parentBoard2.cellHeight
									- MenuScreen4.baseScrollX);
					return;
				}
				this.parentBoard2.showSlotTip(
						(Coord2) ((Vector) v).elementAt(index - 3),
						this.parentBoard2.selected % this.parentBoard2.columns
								* this.parentBoard2.cellWidth,
						this.parentBoard2.selected / this.parentBoard2.columns
								* this.parentBoard2.cellHeight
								- MenuScreen4.baseScrollX);
			}
		}
	}
}
