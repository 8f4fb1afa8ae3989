/*
 * Applies the owner list's current selection according to its mode and column. In mode 5 while
 * ready, or mode 6 while busy, a dialog is shown and nothing else runs. In mode 6 the selected
 * unit goes into the slot for the active column; if it is used elsewhere a dialog appears and that
 * slot is cleared. Mode 5 then resets its refresh and slide state, a pending quit sets phase 5,
 * and auto-move outside mode 6 picks the selected unit, asking for confirmation first in mode 1.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class StateUpdateCommand implements Action {
  final ShowMenuAction2 owner;

  StateUpdateCommand(ShowMenuAction2 owner) {
    this.owner = owner;
  }

  public final void execute() {
    if (owner.list.mode == 5 && owner.list.ready) {
      GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
      return;
    }
    if (owner.list.mode == 6 && owner.list.busy) {
      GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
      return;
    }
    // Columns map to slots: 1 item A, 3 item B, 4 item C, 5 the shared selected item, 6 item D;
    // column 2 only marks the second shown flag when a last entry exists.
    if (owner.list.mode == 6 && ItemListScreen.units.size() > 0) {
      if (owner.list.columnIndex == 1) {
        owner.list.itemA = (Unit2) ItemListScreen.units.elementAt(owner.list.selectedIndex);
        if (ItemListScreen.isUsedElsewhere(owner.list, owner.list.itemA)) {
          GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
          owner.list.itemA = null;
        }
      }
      if (owner.list.columnIndex == 2 && ItemListScreen.lastEntry != null) {
        owner.list.shown[1] = true;
      }
      if (owner.list.columnIndex == 3) {
        owner.list.itemB = (Unit2) ItemListScreen.units.elementAt(owner.list.selectedIndex);
        if (ItemListScreen.isUsedElsewhere(owner.list, owner.list.itemB)) {
          GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
          owner.list.itemB = null;
        }
      }
      if (owner.list.columnIndex == 4) {
        owner.list.itemC = (Unit2) ItemListScreen.units.elementAt(owner.list.selectedIndex);
        if (ItemListScreen.isUsedElsewhere(owner.list, owner.list.itemC)) {
          GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
          owner.list.itemC = null;
        }
      }
      if (owner.list.columnIndex == 5) {
        ItemListScreen.selectedItem = (Unit2) ItemListScreen.units.elementAt(owner.list.selectedIndex);
        if (ItemListScreen.isUsedElsewhere(owner.list, ItemListScreen.selectedItem)) {
          GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
          ItemListScreen.selectedItem = null;
        }
      }
      if (owner.list.columnIndex == 6) {
        owner.list.itemD = (Unit2) ItemListScreen.units.elementAt(owner.list.selectedIndex);
        if (ItemListScreen.isUsedElsewhere(owner.list, owner.list.itemD)) {
          GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
          owner.list.itemD = null;
        }
      }
    }
    if (owner.list.mode == 5) {
      if (owner.list.needsRefresh) {
        owner.list.needsRefresh = false;
      }
      // A non-positive slide offset is reset to one cell width, and any positive slide count is
      // zeroed.
      if (owner.list.slideLeft <= 0) {
        owner.list.slideLeft = owner.list.cellSize;
      }
      if (owner.list.slideCount > 0) {
        owner.list.slideCount = 0;
      }
    }
    // A pending quit moves the list to phase 5 whatever its mode.
    if (GameCanvas.quitRequested) {
      owner.list.phase = 5;
    }
    // The index must lie in 0..size-1 before elementAt; -1 means nothing is selected.
    if (owner.list.autoMove == 1 && owner.list.mode != 6
        && ItemListScreen.units.size() > 0
        && owner.list.selectedIndex != -1
        && owner.list.selectedIndex <= ItemListScreen.units.size() - 1
        && !owner.list.busy) {
      // In mode 1 without confirmation the prompt takes over and no unit is picked yet.
      if (owner.list.mode == 1 && !ItemListScreen.confirmed) {
        GameCanvas.showPrompt(CipherWorker.decrypt(""),
            new ReloadAction(this));
        return;
      }
      ItemListScreen.selectedItem = (Unit2) ItemListScreen.units.elementAt(owner.list.selectedIndex);
    }
  }
}
