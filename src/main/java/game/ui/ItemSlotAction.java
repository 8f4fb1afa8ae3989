/*
 * Applies the current list selection of a MenuScreen3 menu according to its menuMode and
 * selectedSlot. Mode 5 while MenuScreen3.ready and mode 6 while busy each show a message and stop.
 * In mode 6 the item at selectedIndex goes into the field for the chosen slot, and is cleared
 * again with a message if MenuScreen3.isEquipped reports it. Later steps reset mode 5 scroll
 * state, flag a pending refresh, and, outside mode 6, copy a range-checked selection into
 * MenuScreen3.equippedA.
 */
package game.ui;

public final class ItemSlotAction implements Command2 {
   final ShowMenuAction4 screen;

   ItemSlotAction(ShowMenuAction4 screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (this.screen.menu.menuMode == 5 && MenuScreen3.ready) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
         return;
      }

      if (this.screen.menu.menuMode == 6 && this.screen.menu.busy) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
         return;
      }

      if (this.screen.menu.menuMode == 6 && MenuScreen3.displayItems.size() > 0) {
         // Slots 1, 3, 4 and 6 write fields on the menu instance, while slot 5 writes the static
         // MenuScreen3.equippedA shared by every menu.
         if (this.screen.menu.selectedSlot == 1) {
            this.screen.menu.equippedB = (Item2)MenuScreen3.displayItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedB)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedB = null;
            }
         }

         // Slot 2 takes no item; it only marks slotKnown[1] once a preview profile exists.
         if (this.screen.menu.selectedSlot == 2 && MenuScreen3.previewProfile != null) {
            this.screen.menu.slotKnown[1] = true;
         }

         if (this.screen.menu.selectedSlot == 3) {
            this.screen.menu.equippedC = (Item2)MenuScreen3.displayItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedC)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedC = null;
            }
         }

         if (this.screen.menu.selectedSlot == 4) {
            this.screen.menu.equippedD = (Item2)MenuScreen3.displayItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedD)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedD = null;
            }
         }

         if (this.screen.menu.selectedSlot == 5) {
            MenuScreen3.equippedA = (Item2)MenuScreen3.displayItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, MenuScreen3.equippedA)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               MenuScreen3.equippedA = null;
            }
         }

         if (this.screen.menu.selectedSlot == 6) {
            this.screen.menu.equippedE = (Item2)MenuScreen3.displayItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedE)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedE = null;
            }
         }
      }

      if (this.screen.menu.menuMode == 5) {
         if (this.screen.menu.drawFlag) {
            this.screen.menu.drawFlag = false;
         }

         // A zero or negative scrollDistance is reset to one full slotSize, and any positive
         // scrollSteps count is dropped.
         if (this.screen.menu.scrollDistance <= 0) {
            this.screen.menu.scrollDistance = this.screen.menu.slotSize;
         }

         if (this.screen.menu.scrollSteps > 0) {
            this.screen.menu.scrollSteps = 0;
         }
      }

      // Requests state 5 on the menu; this step runs whatever the mode, including after the mode 6
      // branch above.
      if (MainCanvas.refreshRequested) {
         this.screen.menu.pendingState = 5;
      }

      // Copies the selection only when selectedIndex lies in 0..size-1; with 4 items, index 3
      // passes and 4 or -1 do not.
      if (this.screen.menu.activeSide == 1
         && this.screen.menu.menuMode != 6
         && MenuScreen3.displayItems.size() > 0
         && this.screen.menu.selectedIndex != -1
         && this.screen.menu.selectedIndex <= MenuScreen3.displayItems.size() - 1
         && !this.screen.menu.busy) {
         // Mode 1 while locked shows a prompt whose follow-up is a RefreshAction19 and returns
         // before equippedA is set.
         if (this.screen.menu.menuMode == 1 && !MenuScreen3.unlocked) {
            MainCanvas.showPrompt(CipherWorker.decrypt(""), new RefreshAction19(this));
            return;
         }

         MenuScreen3.equippedA = (Item2)MenuScreen3.displayItems.elementAt(this.screen.menu.selectedIndex);
      }
   }
}
