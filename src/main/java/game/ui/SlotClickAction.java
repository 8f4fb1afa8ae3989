/*
 * Routes a click on the item board by kind and slot. Actor.inventory items are focused or cleared
 * through MenuScreen4's focus index and the battle screen's dialogBox. Profiles move between
 * owner.altItems and the static BoardView.cache as Coord2 entries, and PacketSender reports each
 * move. Slot numbers past the inventory address altItems, offset by the inventory size. Every
 * branch that does not return early ends by recomputing slotCount, selected and the scroll bounds.
 */
package game.ui;

// Slot click dispatcher:
//   kind == 4: slot < inventory.size() focuses an inventory item,
//              otherwise moves an entry from altItems into the cache
//   slot == 1: clears the focused inventory item
//   else:      moves a cache entry back into altItems
// Always ends by re-clamping the selection and scroll bounds.
public final class SlotClickAction implements Command2 {
    private MenuScreen4 owner;
    private final int kind;
    private final int slot;

    SlotClickAction(MenuScreen4 board, int k, int s) {
        owner = board;
        kind = k;
        slot = s;
    }

    @Override
    public final void execute() {
        if (kind == 4) {
            // (0) click inside inventory range
            if (slot < Actor.inventory.size()) {
                // The cast throws if an inventory element is not an Item2.
                Item2 item = (Item2) Actor.inventory.elementAt(slot);
                // (1) refuse while durationMinutes is positive
                if (item.durationMinutes > 0) {
                    MainCanvas.showTextIfAllowed(Strings.decode(""));
                    // Returning here skips the final bound recalculation; no list has changed at
                    // this point.
                    return;
                }
                // (2) only auto-pick when no dialog is already open and the
                //     card isn't locked
                if (MainCanvas.battleScreen.screen.dialogBox == null
                        && !item.locked) {
                    // The item becomes the dialogBox before the template lookup, so the guard
                    // above blocks another pick until the slot 1 branch resets it to null.
                    MainCanvas.battleScreen.screen.dialogBox = item;
                    StringTable template =
                        GameAssets.findTemplate(item.templateId);
                    // (3) cards with category 3..7 send a command
                    if (template.category >= 3
                            && template.category <= 7) {
                        if (template.category >= 3
                                && template.category < 8) {
                            // Example: category 5 with subtype 1 sends (2, 5, 1, 0), then the
                            // layer is cleared.
                            PacketSender.getInstance().sendFourBytes(
                                2,
                                template.category,
                                template.subtype,
                                (byte) 0);
                            MainCanvas.clearLayer();
                        }
                    } else {
                        // Categories outside 3..7 instead show the template's sprite image as the
                        // board icon.
                        owner.icon =
                            SpriteCache
                                .getSprite(template.spriteId).image;
                    }
                }
                // Focus and the level packet happen even when the pick above was skipped, for a
                // locked item or when a dialog is already open.
                MenuScreen4.setFocusIndex(owner, slot);
                PacketSender.getInstance().sendShortAlone(item.level);
            } else {
                // (4) beyond inventory -> take from the altItems list
                if (BoardView.cache.size() >= 8) {
                    // The cache holds at most 8 entries; a further click is refused with a
                    // message.
                    MainCanvas.showTextIfAllowed(
                        Strings.decode(""));
                    return;
                }
                // Example: with 5 inventory items, slot 7 maps to altItems index 2; an index past
                // altItems does nothing but still reaches the final recalculation.
                int index = slot - Actor.inventory.size();
                if (index < owner.altItems.size()) {
                    Profile profile =
                        (Profile) owner.altItems.elementAt(index);
                    Coord2 entry = new Coord2(profile.altCode);
                    // y carries the profile's code so the entry can be matched back to a profile
                    // when it leaves the cache.
                    entry.y = profile.code;
                    boolean restricted = false;
                    // The restriction applies only on a tab whose cell kind is 21 while the cache
                    // is empty: that first entry may not have code 7 or lower, 155 or 156.
                    if (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 21
                            && BoardView.cache.size() == 0
                            && (entry.y <= 7
                                || entry.y == 155
                                || entry.y == 156)) {
                        restricted = true;
                    }
                    if (restricted) {
                        MainCanvas.showTextIfAllowed(
                            Strings.decode(""));
                    } else {
                        // A code below 5 is refused once Actor.countLowTier reports one or more.
                        if (Actor.countLowTier() >= 1
                                && profile.code < 5) {
                            MainCanvas.showTextIfAllowed(
                                Strings.decode(""));
                            return;
                        }
                        // Codes 8 and up, except 155 and 156, are refused once Actor.countHighTier
                        // is at least one; codes 5 to 7, 155 and 156 pass both checks.
                        if (Actor.countHighTier() >= 1
                                && profile.code >= 8
                                && profile.code != 155
                                && profile.code != 156) {
                            MainCanvas.showTextIfAllowed(
                                Strings.decode(""));
                            return;
                        }
                        BoardView.cache.addElement(entry);
                        // One unit is taken from the profile; at zero the profile leaves altItems,
                        // which lowers slotCount below.
                        profile.count--;
                        if (profile.count == 0) {
                            owner.altItems.removeElement(profile);
                        }
                        // Byte 0 marks an entry entering the cache; the return branch sends byte
                        // 1.
                        PacketSender.getInstance().sendShortByte(
                            entry.altCode, (byte) 0);
                    }
                }
            }
        } else if (slot == 1) {
            // (5) clear the currently-focused inventory item
            if (MenuScreen4.getFocusIndex(owner) != -1) {
                // Uses the stored focus index directly, so it must still be a valid inventory
                // position.
                Item2 item =
                    (Item2) Actor.inventory.elementAt(
                        MenuScreen4.getFocusIndex(owner));
                PacketSender.getInstance().sendShortAlone(item.level);
                MenuScreen4.setFocusIndex(owner, -1);
                MainCanvas.battleScreen.screen.dialogBox = null;
                owner.icon = null;
            }
        } else {
            // (6) move the clicked cache entry back into altItems
            int index = (kind << 1) + slot / 2;
            // Example: kind 1, slot 5 gives index (1 << 1) + 5 / 2 = 4; an index at or past the
            // cache size does nothing.
            if (index < BoardView.cache.size()) {
                Coord2 entry =
                    (Coord2) BoardView.cache.elementAt(index);
                BoardView.cache.removeElement(entry);
                boolean found = false;
                int size2 = owner.altItems.size();
                // (7) fold the returning entry back into any matching
                //     profile so the count rises by one without duplicates
                for (int i = 0; i < size2; i++) {
                    Profile profile =
                        (Profile) owner.altItems.elementAt(i);
                    if (profile.code == entry.y) {
                        profile.count++;
                        found = true;
                        break;
                    }
                }
                // With no profile of this code left, for example after its count reached zero, a
                // new Profile is built from the code and given the entry's altCode.
                if (!found) {
                    Profile p1 = new Profile(entry.y);
                    p1.altCode = entry.altCode;
                    owner.altItems.addElement(p1);
                }
                PacketSender.getInstance().sendShortByte(
                    entry.altCode, (byte) 1);
            }
        }
        // (8) always reconcile slotCount / selected / scroll bounds
        //     against the new Actor.inventory + altItems sizes
        int col = owner.selected % owner.slotCount;
        // Column and row come from the old slotCount, so the selection keeps its column and row
        // when the width changes.
        int row = owner.selected / owner.slotCount;
        owner.slotCount =
            Actor.inventory.size() + owner.altItems.size();
        // Example: 2 inventory items and 1 alt item give 3, raised to the minimum of 6.
        if (owner.slotCount < 6) {
            owner.slotCount = 6;
        }
        // Example: selected 17 with old slotCount 9 is col 8, row 1; a new slotCount of 7 clamps
        // col to 6, so selected becomes 1 * 7 + 6 = 13.
        if (col >= owner.slotCount) {
            col = owner.slotCount - 1;
        }
        owner.selected = row * owner.slotCount + col;
        // Example: slotCount 8, columns 20 and width 150 give 160 - 150 + 6 = 16; a negative
        // result is floored at 0, and scrollX and pointerX are pulled back to it.
        MenuScreen4.maxScrollX =
            owner.slotCount * owner.columns - owner.width + 6;
        if (MenuScreen4.maxScrollX < 0) {
            MenuScreen4.maxScrollX = 0;
        }
        if (MenuScreen4.scrollX > MenuScreen4.maxScrollX) {
            MenuScreen4.scrollX =
                MenuScreen4.pointerX = MenuScreen4.maxScrollX;
        }
    }
}
