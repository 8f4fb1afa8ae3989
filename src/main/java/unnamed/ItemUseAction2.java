/*
 * Command run against a GameScreen2's shared state together with the static ItemList selection. It
 * may show a quiet message or a prompt through GameCanvas. In mode 6 the focused slot, 1 to 6,
 * decides which slot receives the highlighted Unit. In mode 5 the slide animation is restarted. In
 * list-cursor mode the highlighted Unit becomes ItemList.selectedItem.
 */
package unnamed;

public final class ItemUseAction2 implements Command2 {

    final GameScreen2 owner;

    ItemUseAction2(GameScreen2 owner2) {
        owner = owner2;
    }

    public final void execute() {
        // Two early exits: mode 5 once launched, and mode 6 while a reset is pending, show only a
        // message and change no state.
        if (owner.state.mode == 5 && owner.state.launched) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        if (owner.state.mode == 6 && owner.state.resetPending) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        // Each slot below assumes selectedIndex lies within visibleItems, since elementAt is
        // called on it directly. An entry that ItemList.isSelectedEntry reports for this state is
        // refused with a message, and the slot is set back to null.
        if (owner.state.mode == 6 && ItemList.visibleItems.size() > 0) {
            if (owner.state.focusSlot == 1) {
                owner.state.slotA = (Unit) ItemList.visibleItems.elementAt(owner.state.selectedIndex);
                if (ItemList.isSelectedEntry(owner.state, owner.state.slotA)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.slotA = null;
                }
            }
            // Slot 2 stores no Unit; it only marks slotReady[1], and only when
            // ItemList.hoveredStack exists.
            if (owner.state.focusSlot == 2 && ItemList.hoveredStack != null) {
                owner.state.slotReady[1] = true;
            }
            if (owner.state.focusSlot == 3) {
                owner.state.slotB = (Unit) ItemList.visibleItems.elementAt(owner.state.selectedIndex);
                if (ItemList.isSelectedEntry(owner.state, owner.state.slotB)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.slotB = null;
                }
            }
            if (owner.state.focusSlot == 4) {
                owner.state.slotC = (Unit) ItemList.visibleItems.elementAt(owner.state.selectedIndex);
                if (ItemList.isSelectedEntry(owner.state, owner.state.slotC)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.slotC = null;
                }
            }
            // Slot 5 writes the shared ItemList.selectedItem rather than a field of the state.
            if (owner.state.focusSlot == 5) {
                ItemList.selectedItem = (Unit) ItemList.visibleItems.elementAt(owner.state.selectedIndex);
                if (ItemList.isSelectedEntry(owner.state, ItemList.selectedItem)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    ItemList.selectedItem = null;
                }
            }
            if (owner.state.focusSlot == 6) {
                owner.state.slotD = (Unit) ItemList.visibleItems.elementAt(owner.state.selectedIndex);
                if (ItemList.isSelectedEntry(owner.state, owner.state.slotD)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.slotD = null;
                }
            }
        }
        // The slide restarts: animation stops, a spent slideRemaining is refilled from iconSize,
        // and progress returns to 0. For example, slideRemaining 0 with iconSize 24 becomes 24.
        if (owner.state.mode == 5) {
            if (owner.state.animating) {
                owner.state.animating = false;
            }
            if (owner.state.slideRemaining <= 0) {
                owner.state.slideRemaining = owner.state.iconSize;
            }
            if (owner.state.slideProgress > 0) {
                owner.state.slideProgress = 0;
            }
        }
        // Holding fire queues phase 5 whatever the mode branches above did.
        if (GameCanvas.fireHeld) {
            owner.state.pendingPhase = 5;
        }
        // Selection needs list-cursor mode, a mode other than 6, a non-empty list, and no pending
        // reset. selectedIndex must not be -1 and must be at most the last index, so with 3 items
        // it may go up to 2.
        if (owner.state.cursorMode == 1 && owner.state.mode != 6 && ItemList.visibleItems.size() > 0 && owner.state.selectedIndex != -1 && owner.state.selectedIndex <= ItemList.visibleItems.size() - 1 && !owner.state.resetPending) {
            // In mode 1 an unconfirmed list opens a prompt whose RefreshAction11 is given this
            // command, and nothing is selected yet.
            if (owner.state.mode == 1 && !ItemList.confirmed) {
                GameCanvas.showPrompt(CipherTableWorker.decryptString(""), new RefreshAction11(this));
                return;
            }
            ItemList.selectedItem = (Unit) ItemList.visibleItems.elementAt(owner.state.selectedIndex);
        }
    }
}
