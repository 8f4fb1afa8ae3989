/*
 * Handles a click on one slot of a grid screen that lists owned items followed by profiles, plus a
 * second area backed by the shared BoardView cache of up to 8 Coord2 entries. Section 4 either
 * selects an owned item, possibly making it the player's held item, or moves one unit of a profile
 * into the cache. Outside section 4, index 1 drops the current selection and any other slot
 * returns a cache entry to the profile list. Each change is reported through PacketSender, and
 * afterwards the grid size, cursor and scroll limits are recomputed from the new list sizes.
 */
package game.ui;

public final class SlotClickAction2 implements Command2 {

    private GridScreen menu;
    private final int section;
    private final int index;

    SlotClickAction2(GridScreen menu, int section, int index) {
        this.menu = menu;
        this.section = section;
        this.index = index;
    }

    public final void execute() {
        if (this.section == 4) {
            if (this.index < this.menu.ownedItems.size()) {
                Item2 item;
                // An item with time left cannot be picked: a message is shown and nothing else
                // changes.
                if ((item = (Item2) this.menu.ownedItems.elementAt(this.index)).durationMinutes > 0) {
                    MainCanvas.showTextIfAllowed(MessageText.decode(""));
                    return;
                }

                // The held item is only taken when the player holds nothing and the item is not
                // reserved, but the selection and the level packet below happen in any case.
                if (MainCanvas.battleScreen.player.heldItem == null && !item.reserved) {
                    MainCanvas.battleScreen.player.heldItem = item;
                    StringTable template;
                    // Templates of category 3 to 7 send a four-byte command and close the layer;
                    // other categories only load the template's sprite.
                    if ((template = GameAssets.findTemplate(item.templateId)).category >= 3 && template.category <= 7) {
                        if (template.category >= 3 && template.category < 8) {
                            PacketSender.getInstance().sendFourBytes(2, template.category, template.subcategory, (byte) 0);
                            MainCanvas.clearLayer();
                        }
                    } else {
                        SpriteCache.getSprite(template.imageId);
                    }
                }

                GridScreen.setSelectedIndex(this.menu, this.index);
                PacketSender.getInstance().sendShortAlone(item.level);
            } else {
                // The cache is capped at 8 entries, so a ninth add shows a message instead.
                if (BoardView.cache.size() >= 8) {
                    MainCanvas.showTextIfAllowed(MessageText.decode(""));
                    return;
                }

                int profileIndex;
                // Profiles follow owned items in slot order, so with 3 owned items, index 5
                // selects profile 2.
                if ((profileIndex = this.index - this.menu.ownedItems.size()) < this.menu.profiles.size()) {
                    Profile profile = (Profile) this.menu.profiles.elementAt(profileIndex);
                    Coord2 coord;
                    (coord = new Coord2(profile.altCode)).y = profile.code;
                    boolean blocked = false;
                    // On a tab whose cell kind is 21, the first cache entry may not have a code of
                    // 7 or less, 155 or 156.
                    if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 21 && BoardView.cache.size() == 0 && (coord.y <= 7 || coord.y == 155 || coord.y == 156)) {
                        blocked = true;
                    }

                    if (!blocked) {
                        // When Actor already counts one or more low-tier entries, codes below 5
                        // are refused; likewise, codes from 8 up other than 155 and 156 are
                        // refused when countHighTier is one or more.
                        if (Actor.countLowTier() >= 1 && profile.code < 5) {
                            MainCanvas.showTextIfAllowed(MessageText.decode(""));
                            return;
                        }

                        if (Actor.countHighTier() >= 1 && profile.code >= 8 && profile.code != 155 && profile.code != 156) {
                            MainCanvas.showTextIfAllowed(MessageText.decode(""));
                            return;
                        }

                        BoardView.cache.addElement(coord);
                        // Each add uses one unit of the profile, and the profile leaves the list
                        // when its count reaches 0.
                        --profile.count;
                        if (profile.count == 0) {
                            this.menu.profiles.removeElement(profile);
                        }

                        PacketSender.getInstance().sendShortByte(coord.level, (byte) 0);
                    } else {
                        MainCanvas.showTextIfAllowed(MessageText.decode(""));
                    }
                }
            }
        } else if (this.index == 1) {
            // Outside section 4, index 1 is the unequip slot: it reports the selected item's
            // level, clears the selection and empties the player's hand.
            if (GridScreen.getSelectedIndex(this.menu) != -1) {
                Item2 selectedItem = (Item2) this.menu.ownedItems.elementAt(GridScreen.getSelectedIndex(this.menu));
                PacketSender.getInstance().sendShortAlone(selectedItem.level);
                GridScreen.setSelectedIndex(this.menu, -1);
                MainCanvas.battleScreen.player.heldItem = null;
            }
        } else {
            int cacheIndex;
            // Each section holds two cache entries with two slot indices per entry, so section 1,
            // index 3 maps to entry 2 + 1 = 3.
            if ((cacheIndex = (this.section << 1) + this.index / 2) < BoardView.cache.size()) {
                Coord2 removed = (Coord2) BoardView.cache.elementAt(cacheIndex);
                BoardView.cache.removeElement(removed);
                Profile profile;
                boolean found = false;
                int count = this.menu.profiles.size();

                // The removed entry goes back to the profile with the same code; if none exists, a
                // new profile is made with altCode taken from the entry's level.
                for (int i = 0; i < count; ++i) {
                    if ((profile = (Profile) this.menu.profiles.elementAt(i)).code == removed.y) {
                        ++profile.count;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    (profile = new Profile(removed.y)).altCode = removed.level;
                    this.menu.profiles.addElement(profile);
                }

                PacketSender.getInstance().sendShortByte(removed.level, (byte) 1);
            }
        }

        // Row and column are taken with the old column count before it changes, so the cursor
        // keeps its row and column in the new layout.
        int column = this.menu.cursor % this.menu.columns;
        int row = this.menu.cursor / this.menu.columns;
        // The column count becomes the total of items and profiles, with a minimum of 6; for
        // example, 4 items and 5 profiles give 9, and a cursor of 7 in 6 columns (row 1, column 1)
        // becomes 10.
        this.menu.columns = this.menu.ownedItems.size() + this.menu.profiles.size();
        if (this.menu.columns < 6) {
            this.menu.columns = 6;
        }

        if (column >= this.menu.columns) {
            column = this.menu.columns - 1;
        }

        this.menu.cursor = row * this.menu.columns + column;
        // Scrolling is clamped to the new content height: with 9 columns, cellHeight 20 and
        // viewHeight 150, maxScroll is 180 - 150 + 6 = 36, floored at 0, and a larger scroll
        // position and target are pulled back to it.
        GridScreen.maxScroll = this.menu.columns * this.menu.cellHeight - this.menu.viewHeight + 6;
        if (GridScreen.maxScroll < 0) {
            GridScreen.maxScroll = 0;
        }

        if (GridScreen.scrollY > GridScreen.maxScroll) {
            GridScreen.scrollY = GridScreen.scrollTarget = GridScreen.maxScroll;
        }

    }
}
