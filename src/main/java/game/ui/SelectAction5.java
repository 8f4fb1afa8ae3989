/*
 * Acts on the selected cell of an inventory screen. The first three columns list the actor
 * inventory followed by reserve profiles, and the remaining columns list equipment or bag items.
 * The current tab's cell kind picks the action. Kind 22 selects a level through the battle
 * screen's font object. Kind 23 opens an item menu, starts an action thread, or renders a bag
 * item. Other kinds do nothing except clear the tooltip on the right side.
 */
package game.ui;

public final class SelectAction5 implements Command2 {
	private MenuScreen4 screen;

	SelectAction5(MenuScreen4 board) {
		this.screen = board;
	}

	public final void execute() {
        // Maps the cell to a three-wide row layout. With 6 columns, selected 9 is row 1, column 3,
        // so the index is 1 * 3 + 3 = 6.
        int index = screen.selected / screen.columns * 3 + screen.selected % screen.columns;
        Item2 item = null;
        Coord2 coord;

		// Columns 0 to 2 are the inventory area.
		if (this.screen.selected % this.screen.columns < 3) {
			if (index < game.ui.Actor.inventory.size()) {
                Item2 item2 = (Item2)game.ui.Actor.inventory.elementAt(index);
                if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 22) {
                    MainCanvas.battleScreen.font.selectLevel(item2.level);
					return;
				}

                if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 23) {
                    // Locked items only show a message.
                    if (item2.locked) {
                        MainCanvas.showTextIfAllowed(Strings.text(""));
						return;
					}

                    // Items whose template tags contain a configured text start ActionThread4 with
                    // code 4 instead of opening the menu.
                    if (GameAssets.findTemplate(item2.templateId).tags.contains(Strings.text(""))) {
						(new ActionThread4(4, (short)-1)).execute();
						return;
					}

                    screen.openItemMenu(item2, (short)-1);
					return;
				}
			} else if (index < game.ui.Actor.inventory.size() + game.ui.BoardView.reserve.size() && MenuScreen4.cellKinds[MenuScreen4.currentTab] == 23) {
                // Reserve entries follow the inventory. With 5 inventory items, index 6 picks
                // reserve entry 1.
                Profile profile = (Profile)BoardView.reserve.elementAt(index - game.ui.Actor.inventory.size());
                (new ActionThread4(1999, profile.altCode)).execute();
				return;
			}
		} else {
			// Any right-side selection clears the tooltip first, even when nothing else happens.
			this.screen.clearTooltip();
			// Right-side indexes drop by 3 to skip the inventory columns.
			if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 22 && index - 3 < game.ui.Actor.equipment.size()) {
                Item2 item2 = (Item2)game.ui.Actor.equipment.elementAt(index - 3);
                MainCanvas.battleScreen.font.selectBagLevel(item2.level);
				return;
			}

            if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 23 && index - 3 < this.screen.bagItems.size()) {
                coord = null;
                // Bag entries are Item2 or Coord2. A Coord2 passes its id with a null item; an
                // Item2 passes id -1.
                if (this.screen.bagItems.elementAt(index - 3) instanceof Item2) {
                    item = (Item2)this.screen.bagItems.elementAt(index - 3);
				} else {
                    coord = (Coord2)this.screen.bagItems.elementAt(index - 3);
				}

                this.screen.renderItem(item, coord != null ? coord.id : (short)-1, 0, false);
			}
		}
	}
}
