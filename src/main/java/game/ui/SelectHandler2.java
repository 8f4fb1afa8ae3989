/*
 * Applies a selection on the spell screen from its owner's focus area, mode and indices, and
 * stores the chosen item or spell in SpellScreen's static fields.
 */
package game.ui;

public final class SelectHandler2 implements Command2 {
    final ShowMenuAction2 owner;

    SelectHandler2(ShowMenuAction2 showMenuAction2) {
        this.owner = showMenuAction2;
    }

    @Override
    public final void execute() {
        // Quick-cast mode sets the owner's cooldown to 5 before any selection runs.
        if (MainCanvas.quickCast) {
            this.owner.owner.cooldown = 5;
        }
        if (this.owner.owner.focusArea == 1) {
            // Item selection stops when no item index is set or when the index is past the end of
            // the list.
            if (this.owner.owner.itemIndex == -1 || this.owner.owner.itemIndex > SpellScreen.itemList.size() - 1) {
                return;
            }
            if (this.owner.owner.mode == 1 && !SpellScreen.unlocked) {
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            } else {
                // The same item goes to both the pending server entry and the screen's selection.
                ServerActionTask.currentEntry = (Item2) SpellScreen.itemList.elementAt(this.owner.owner.itemIndex);
                SpellScreen.selectedItem = ServerActionTask.currentEntry;
            }
        } else if (this.owner.owner.focusArea == 0 && SpellScreen.spellList.size() > 0) {
            // Modes 0, 2 and 3 always take the spell as the selected one. Mode 4 chooses between
            // selected and equipped by the sprite's kind.
            if (this.owner.owner.mode == 0 || this.owner.owner.mode == 2 || this.owner.owner.mode == 3) {
                SpellScreen.selectedSpell = (Profile) SpellScreen.spellList.elementAt(this.owner.owner.spellIndex);
            } else if (this.owner.owner.mode == 4) {
                Profile profile = (Profile) SpellScreen.spellList.elementAt(this.owner.owner.spellIndex);
                GameConstants sprite = GameAssets.findSprite(profile.code);
                if (SpellScreen.isFireKey(sprite.kind)) {
                    SpellScreen.selectedSpell = profile;
                } else if (SpellScreen.isClearKey(sprite.kind)) {
                    SpellScreen.equippedSpell = profile;
                }
            } else if (!SpellScreen.unlocked) {
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            } else {
                Profile profile2 = (Profile) SpellScreen.spellList.elementAt(this.owner.owner.spellIndex);
                if (SpellScreen.isActionKey(profile2.code)) {
                    SpellScreen.linkedSpell = profile2;
                    WorkerThread.sharedA = profile2;
                } else if (SpellScreen.isGroupOneKey(profile2.code)) {
                    SpellScreen.equippedSpell = profile2;
                    WorkerThread.sharedB = profile2;
                } else if (SpellScreen.isNumericKey(profile2.code)) {
                    SpellScreen.selectedSpell = profile2;
                    WorkerThread.sharedC = profile2;
                }
            }
        }
    }
}
