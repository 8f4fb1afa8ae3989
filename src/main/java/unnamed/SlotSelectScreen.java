/*
 * Singleton screen for picking one of three side-by-side slots filled from a BattleCanvas array.
 * open() stores the array, rebuilds the four soft-key commands and sets the left and center keys
 * from the current selection. paint() draws the boxes, slot sprites and the selected item's
 * details, and onEnter() updates slots and handles keys and taps. open() must run before paint()
 * or onEnter(), which read items and slots without null checks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SlotSelectScreen extends BaseScreen {
   /**
    * Created lazily by getInstance and dropped by clears, so selectedIndex keeps its value between
    * openings.
    */
   public static SlotSelectScreen instance;
   /**
    * After open, items and slots refer to the same array that was passed in.
    */
   public BattleCanvas[] items;
   BattleCanvas[] slots;
   /**
    * Kept in 0..2 by the key handling regardless of item count; an index at or past the slot count
    * makes the screen offer close instead of use.
    */
   public int selectedIndex = 0;
   private MenuItem useCommand;
   private MenuItem closeCommand;
   public MenuItem selectCommand;
   private MenuItem cancelCommand;

   public static SlotSelectScreen getInstance() {
      if (instance == null) {
         instance = new SlotSelectScreen();
         return instance;
      } else {
         return instance;
      }
   }

   /**
    * Does nothing while disconnected; otherwise saves credentials and resumes the game if the game
    * screen is not initialized, before loading items.
    */
   public final void open(BattleCanvas[] newItems) {
      if (!Connection2.getInstance().connected) {
         return;
      }

      GameCanvas.worldState.saveCredentials();
      if (!GameCanvas.gameScreen.initialized) {
         GameCanvas.resumeGame();
      }

      this.items = newItems;
      this.slots = new BattleCanvas[newItems.length];
      this.slots = newItems;
      this.useCommand = new MenuItem(CipherTableWorker.decryptString(""), new UseItemAction(this));
      this.closeCommand = new MenuItem(CipherTableWorker.decryptString(""), new ReturnToMenuCommand(this));
      this.selectCommand = new MenuItem(CipherTableWorker.decryptString(""), new ButtonHandler(this));
      this.cancelCommand = new MenuItem(CipherTableWorker.decryptString(""), new ResetAction2(this));
      // Example: with two items and selectedIndex 2 no item is under the cursor, so left becomes
      // close and the center key is hidden.
      if (this.selectedIndex < this.slots.length) {
         this.leftItem = this.useCommand;
         this.centerItem = this.selectCommand;
      } else {
         this.leftItem = this.closeCommand;
         this.centerItem = null;
      }

      this.rightItem = this.cancelCommand;
      // The selection survives between openings, so it may point past a shorter item list.
      if (newItems.length > 0 && this.selectedIndex < newItems.length) {
         if (newItems[this.selectedIndex].kind == 1) {
            this.selectCommand.label = Messages.t("");
         } else {
            this.selectCommand.label = Messages.t("");
         }
      }
   }

   @Override
   public final void paint(Graphics graphics) {
      CraftState.getInstance();
      CraftState.paintFrame(graphics);
      GameCanvas.resetGraphics(graphics);
      Fonts.fonts[0].drawText(
         graphics,
         CipherTableWorker.decryptString(""),
         GameCanvas.centerX,
         GameCanvas.centerY - 65,
         2
      );
      // Boxes start 60 px left of center and step 40 px; each fill is 34 wide from x+3, so boxes
      // sit at centerX-57, -17 and +23.
      int x = GameCanvas.centerX - 60;
      int y = GameCanvas.centerY - 30;

      // Three boxes are drawn even with fewer items; an empty box keeps the plain selected or
      // unselected color.
      for (int i = 0; i < 3; i++) {
         if (i == this.selectedIndex) {
            graphics.setColor(0);
            if (i < this.items.length) {
               // Kind 1 items keep the base color; any other kind gets an alternate color, and
               // unselected boxes follow the same rule.
               graphics.setColor(this.items.length <= 0 || this.items[i].kind == 1 ? 0 : 2205861);
            }
         } else {
            graphics.setColor(10644224);
            if (i < this.items.length) {
               graphics.setColor(this.items.length <= 0 || this.items[i].kind == 1 ? 10644224 : 34949);
            }
         }

         graphics.fillRect(x + 3, y - 10, 34, 84);
         graphics.setColor(16776960);
         graphics.drawRect(x + 3, y - 10, 34, 84);
         if (i < this.slots.length) {
            // Each slot is placed at its box's horizontal center near the bottom, and the position
            // is stored on the slot before it paints.
            this.slots[i].posX = (short)(x + 20);
            this.slots[i].posY = (short)(y + 64);
            this.slots[i].paint(graphics, this.slots[i].posX, this.slots[i].posY);
         }

         x += 40;
      }

      if (this.selectedIndex < this.slots.length) {
         // Amount shows as 1 when zero or less: count 3, amount 0 gives 3, separator, 1.
         Fonts.fonts[2].drawText(
            graphics,
            String.valueOf(this.items[this.selectedIndex].count)
               + CipherTableWorker.decryptString("")
               + (this.items[this.selectedIndex].amount > 0 ? this.items[this.selectedIndex].amount : 1),
            GameCanvas.centerX,
            GameCanvas.centerY + 45,
            2
         );
         if (this.items[this.selectedIndex].kind == 0) {
            Fonts.fonts[0].drawText(
               graphics,
               CipherTableWorker.decryptString("")
                  + this.items[this.selectedIndex].description
                  + CipherTableWorker.decryptString(""),
               GameCanvas.centerX,
               GameCanvas.centerY + 58,
               2
            );
         }

         // iconIndex -1 means no icon; otherwise row iconIndex of 11x11 cells in hudImage is drawn
         // 15 px left of the centered text, anchored TOP|LEFT (20).
         if (this.items[this.selectedIndex].iconIndex != -1) {
            int width = Fonts.fonts[0].stringWidth(
               String.valueOf(this.items[this.selectedIndex].count)
                  + CipherTableWorker.decryptString("")
                  + (this.items[this.selectedIndex].amount > 0 ? this.items[this.selectedIndex].amount : 1)
            );
            graphics.drawRegion(
               GameResources.hudImage,
               0,
               this.items[this.selectedIndex].iconIndex * 11,
               11,
               11,
               0,
               GameCanvas.centerX - width / 2 - 15,
               GameCanvas.centerY + 47,
               20
            );
         }
      }

      super.paint(graphics);
   }

   @Override
   public final void onEnter() {
      GameCanvas.worldState.updateRotation();

      for (int i = 0; i < this.slots.length; i++) {
         this.slots[i].update();
      }

      boolean changed = false;
      int pointerSlot = -1;
      // Key 4 moves left wrapping 0 to 2, key 6 moves right wrapping 2 to 0; the select label is
      // refreshed only when items exist and is blank past the last item.
      if (GameCanvas.consumeKey(4)) {
         this.selectedIndex--;
         changed = true;
         if (this.selectedIndex < 0) {
            this.selectedIndex = 2;
         }

         if (this.items.length > 0) {
            this.selectCommand.label = this.selectedIndex < this.items.length
               ? (
                  this.items[this.selectedIndex].kind == 1
                     ? KeyScheduleThread.decrypt("")
                     : KeyScheduleThread.decrypt("")
               )
               : "";
         }
      } else if (GameCanvas.consumeKey(6)) {
         this.selectedIndex++;
         changed = true;
         if (this.selectedIndex > 2) {
            this.selectedIndex = 0;
         }

         if (this.items.length > 0) {
            this.selectCommand.label = this.selectedIndex < this.items.length
               ? (
                  this.items[this.selectedIndex].kind == 1
                     ? KeyScheduleThread.decrypt("")
                     : KeyScheduleThread.decrypt("")
               )
               : "";
         }
      }

      // Taps inside the area over the boxes map to 38 px columns: offsets 0–37 give 0, 38–75 give
      // 1, 76–113 give 2; an offset of 114 gives 3, which the range check below ignores.
      if (GameCanvas.pointerPressed
         && GameCanvas.isPointerInRect(GameCanvas.centerX - 58, GameCanvas.centerY - 40, 115, 84)) {
         pointerSlot = (GameCanvas.pointerX - (GameCanvas.centerX - 58)) / 38;
         changed = true;
      }

      if (changed) {
         // Soft keys follow the selection as it stands before a tap is applied.
         if (this.selectedIndex < this.slots.length) {
            this.leftItem = this.useCommand;
            this.centerItem = this.selectCommand;
         } else {
            this.leftItem = this.closeCommand;
            this.centerItem = null;
         }

         // Tapping the already selected slot triggers the left command.
         if (pointerSlot == this.selectedIndex) {
            // Compared before selectedIndex changes, so a first tap only selects a slot and a
            // second tap runs the left command, which is close on a slot without an item.
            this.leftItem.action.execute();
         }

         if (pointerSlot < 3 && pointerSlot >= 0) {
            this.selectedIndex = pointerSlot;
         }
      }

      super.onEnter();
   }

   public static void cinitclone() {
   }

   /**
    * The next getInstance builds a fresh screen with selectedIndex back at 0.
    */
   public static void clears() {
      instance = null;
   }

   static {
      Bootstrap.register(55);
      cinitclone();
   }
   public int slotIndex;
   public int actionIndex;
   public TargetList[] currentAction;
}
