package game.ui;

public final class ItemSlotAction implements Command2 {
   final ShowMenuAction4 screen;

   ItemSlotAction(ShowMenuAction4 screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (this.screen.menu.mode == 5 && this.screen.menu.locked) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
         return;
      }

      if (this.screen.menu.mode == 6 && this.screen.menu.busy) {
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
         return;
      }

      if (this.screen.menu.mode == 6 && MenuScreen3.slotItems.size() > 0) {
         if (this.screen.menu.step == 1) {
            this.screen.menu.equippedB = (Item2)MenuScreen3.slotItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedB)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedB = null;
            }
         }

         if (this.screen.menu.step == 2 && MenuScreen3.candidates != null) {
            this.screen.menu.slotKnown[1] = true;
         }

         if (this.screen.menu.step == 3) {
            this.screen.menu.equippedC = (Item2)MenuScreen3.slotItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedC)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedC = null;
            }
         }

         if (this.screen.menu.step == 4) {
            this.screen.menu.equippedD = (Item2)MenuScreen3.slotItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedD)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedD = null;
            }
         }

         if (this.screen.menu.step == 5) {
            MenuScreen3.equippedA = (Item2)MenuScreen3.slotItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, MenuScreen3.equippedA)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               MenuScreen3.equippedA = null;
            }
         }

         if (this.screen.menu.step == 6) {
            this.screen.menu.equippedE = (Item2)MenuScreen3.slotItems.elementAt(this.screen.menu.selectedIndex);
            if (MenuScreen3.isEquipped(this.screen.menu, this.screen.menu.equippedE)) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               this.screen.menu.equippedE = null;
            }
         }
      }

      if (this.screen.menu.mode == 5) {
         if (this.screen.menu.refreshing) {
            this.screen.menu.refreshing = false;
         }

         if (this.screen.menu.timer <= 0) {
            this.screen.menu.timer = this.screen.menu.maxTimer;
         }

         if (this.screen.menu.scrollSteps > 0) {
            this.screen.menu.scrollSteps = 0;
         }
      }

      if (MainCanvas.refreshRequested) {
         this.screen.menu.pendingState = 5;
      }

      if (this.screen.menu.tab == 1
         && this.screen.menu.mode != 6
         && MenuScreen3.slotItems.size() > 0
         && this.screen.menu.selectedIndex != -1
         && this.screen.menu.selectedIndex <= MenuScreen3.slotItems.size() - 1
         && !this.screen.menu.busy) {
         if (this.screen.menu.mode == 1 && !MenuScreen3.unlocked) {
            MainCanvas.showPrompt(CipherWorker.decrypt(""), new RefreshAction19(this));
            return;
         }

         MenuScreen3.equippedA = (Item2)MenuScreen3.slotItems.elementAt(this.screen.menu.selectedIndex);
      }
   }
}
