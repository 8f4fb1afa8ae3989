/*
 * A pop-up list of MenuItems. show(Vector, int) sizes and places the panel and resets selection
 * and scroll. handleMenuInput moves the selection with keys, maps pointer positions to rows, drags
 * the list, and runs centerItem's action on a tap. paint5 eases scrollOffset toward targetScroll
 * and draws the rows. clampContentTop moves contentTop to panelY. Many other public methods simply
 * forward to show(Vector, int), clampContentTop or handleMenuInput.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SelectionMenu extends MainCanvas {
   public boolean visible;
   public Vector items;
   public int selectedIndex;
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   private int contentTop;
   private int savedScroll = 0;
   private boolean dragStarted;
   private int springDelta;
   private int scrollVelocity;
   private int targetScroll;
   private int scrollOffset = 0;
   private int maxScrollOffset = 0;

   public SelectionMenu() {
      this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ClearSelectionAction(this));
      // The center item shares the left item's action, so activating a row does the same as the
      // left soft key.
      this.centerItem = new MenuItem("", this.leftItem.action);
      this.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ClearFlagAction(this));
   }

   public final void pickRandomItem() {
      if (this.items != null) {
         // Chooses uniformly among the items, then scrolls the view. For example, with rowHeight
         // 20, index 5 gives 100 - 40 = 60, clamped to maxScrollOffset.
         this.selectedIndex = GameWorld.random.nextInt(this.items.size());
         this.targetScroll = this.selectedIndex * BaseScreen.rowHeight - (BaseScreen.rowHeight << 1);
         if (this.targetScroll < 0) {
            this.targetScroll = 0;
         }

         if (this.targetScroll > this.maxScrollOffset) {
            this.targetScroll = this.maxScrollOffset;
         }

      }
   }

   public final void show(Vector menuItems, int position) {
      // An empty list, or a set PathBot.looping, leaves the previous menu state untouched.
      if (menuItems.size() > 0 && !PathBot.looping) {
         this.items = menuItems;
         this.panelWidth = 0;
         this.panelHeight = 0;

         for(int i = 0; i < menuItems.size(); ++i) {
            MenuItem item = (MenuItem)menuItems.elementAt(i);
            int width = Fonts.fonts[0].stringWidth(item.label);
            if (width > this.panelWidth) {
               // Width only grows when a label is wider than the already scaled panelWidth. Labels
               // of 60 then 80 give 90 after the first, and 80 does not exceed 90, so 90 stays.
               this.panelWidth = width * 15 / 10;
            }

            this.panelHeight += BaseScreen.rowHeight;
         }

         // Adds 10 px of padding, with a 100 px minimum. Height is capped at eight rows plus 4 px.
         this.panelWidth += 10;
         if (this.panelWidth < 100) {
            this.panelWidth = 100;
         }

         if (this.panelHeight > BaseScreen.rowHeight * 8) {
            this.panelHeight = BaseScreen.rowHeight * 8;
         }

         this.panelHeight += 4;
         // By default, the panel's bottom edge sits 27 px above the screen bottom.
         this.panelY = GameCanvas.screenHeight - 27 - this.panelHeight;
         // 0: left, 1: right, 2: centred, otherwise horizontally centred at the bottom
         if (position == 0) {
            this.panelX = 2;
         } else if (position == 1) {
            this.panelX = GameCanvas.screenWidth - this.panelWidth - 2;
         } else if (position == 2) {
            this.panelX = (GameCanvas.screenWidth >> 1) - (this.panelWidth >> 1);
            // Shift binds looser than minus, so this is (screenHeight - panelHeight) / 2,
            // centering vertically.
            this.panelY = GameCanvas.screenHeight - this.panelHeight >> 1;
         } else {
            this.panelX = (GameCanvas.screenWidth >> 1) - (this.panelWidth >> 1);
         }

         if (GameCanvas.screenHeight < 200) {
            this.panelY += 10;
         }

         // contentTop starts one row above the screen bottom; clampContentTop later sets it to
         // panelY.
         this.contentTop = GameCanvas.screenHeight - BaseScreen.rowHeight;
         this.visible = true;
         this.selectedIndex = 0;
         // Scrolling stops once four rows remain: ten items allow six rows of offset.
         this.maxScrollOffset = (this.items.size() - 4) * BaseScreen.rowHeight;
         if (this.maxScrollOffset < 0) {
            this.maxScrollOffset = 0;
         }

         this.selectedIndex = 0;
         this.scrollOffset = 0;
         this.targetScroll = 0;
         // When platformFlag is set, queued key events are cleared as the menu opens.
         if (GameCanvas.platformFlag) {
            GameCanvas.clearKeyEvents();
         }
      }
   }

   private void moveSelection(int delta) {
      this.selectedIndex += delta;
      if (this.selectedIndex < 0) {
         // Wraps around: moving up from row 0 selects the last row, and moving past the last row
         // returns to 0. The view then keeps the row two rows below the top, within the scroll
         // limits.
         this.selectedIndex = this.items.size() - 1;
      }

      if (this.selectedIndex > this.items.size() - 1) {
         this.selectedIndex = 0;
      }

      this.targetScroll = this.selectedIndex * BaseScreen.rowHeight - (BaseScreen.rowHeight << 1);
      if (this.targetScroll < 0) {
         this.targetScroll = 0;
      }

      if (this.targetScroll > this.maxScrollOffset) {
         this.targetScroll = this.maxScrollOffset;
      }

   }

   public final void handleMenuInput() {
      if (GameCanvas.consumeKey(2)) {
         this.moveSelection(-1);
      } else if (GameCanvas.consumeKey(8)) {
         this.moveSelection(1);
      }

      if (GameCanvas.pointerHeld && GameCanvas.isPointerInRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
         // On the first held frame, the current offset is saved as the drag origin, and
         // scrollOffset snaps to targetScroll, which stops any easing in progress.
         if (!this.dragStarted) {
            this.savedScroll = this.scrollOffset;
            this.dragStarted = true;
            this.scrollOffset = this.targetScroll;
         }

         int top = this.contentTop + 2;
         // Converts the gesture's start y into a row, counting from two pixels below contentTop
         // and adding the scroll target.
         int row = (this.targetScroll + GameCanvas.pointerStartY - top) / BaseScreen.rowHeight;

         if (row < 0) {
            row = 0;
         }

         if (row > this.items.size() - 1) {
            row = this.items.size() - 1;
         }

         this.selectedIndex = row;
         if (Math.abs(GameCanvas.pointerY - GameCanvas.pointerStartY) != 0) {
            // Any vertical movement turns the hold into a drag. Selection is set to -1, so no row
            // is highlighted and no row is drawn with the selected prefix.
            this.targetScroll = this.savedScroll + (GameCanvas.pointerY - GameCanvas.pointerStartY);
            if (this.targetScroll < 0) {
               this.targetScroll = 0;
            }

            if (this.targetScroll > this.maxScrollOffset) {
               this.targetScroll = this.maxScrollOffset;
            }

            this.selectedIndex = -1;
         }
      }

      if (GameCanvas.pointerReleased) {
         // The drag ends on any release, but the release is consumed only inside the panel.
         this.dragStarted = false;
         if (GameCanvas.isPointerInRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
            GameCanvas.pointerReleased = false;
            int top = this.contentTop + 2;
            int row = (this.targetScroll + GameCanvas.pointerStartY - top) / BaseScreen.rowHeight;

            if (row < 0) {
               row = 0;
            }

            if (row > this.items.size() - 1) {
               row = this.items.size() - 1;
            }

            // a tap without dragging activates the row
            if (Math.abs(GameCanvas.pointerY - GameCanvas.pointerStartY) <= 10 && this.scrollOffset == this.targetScroll) {
               this.selectedIndex = row;
               if (this.selectedIndex != -1 && this.centerItem != null) {
                  this.centerItem.action.execute();
               }
            }
         }
      }

      super.handleInput();
   }

   public final void paint5(Graphics g) {
      GameCanvas.resetGraphics(g);
      if (this.scrollOffset != this.targetScroll) {
         // The same easing as ListScreen's list: four times the gap feeds a velocity moved in
         // sixteenths, with the low 4 bits kept. Only the lower bound is clamped here.
         this.springDelta = this.targetScroll - this.scrollOffset << 2;
         this.scrollVelocity += this.springDelta;
         this.scrollOffset += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
         if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }
      }

      // A green border 2 px wider than the panel on each side, then a black body starting at
      // contentTop.
      g.setColor(43520);
      g.fillRect(this.panelX - 2, this.panelY - 2, this.panelWidth + 4, this.panelHeight + 5);
      g.setColor(0);
      g.fillRect(this.panelX, this.contentTop, this.panelWidth, this.panelHeight);
      g.setClip(this.panelX - 2, this.panelY, this.panelWidth + 5, this.panelHeight + 3);
      // Rows are drawn relative to the content origin at y = 3 + i × rowHeight - scrollOffset, so
      // the clip hides rows scrolled out of the panel.
      g.translate(this.panelX + 5, this.contentTop + 2);

      for(int i = 0; i < this.items.size(); ++i) {
         Fonts font = Fonts.fonts[0];
         // The selected row gets an orange-red bar the panel width minus 4.
         if (this.selectedIndex != -1 && i == this.selectedIndex) {
            g.setColor(16733440);
            g.fillRect(-3, i * BaseScreen.rowHeight - this.scrollOffset, this.panelWidth - 4, BaseScreen.rowHeight);
            font = Fonts.fonts[0];
         }

         // When platformFlag is set, every label is drawn at GameCanvas.itemX with mode 2.
         // Otherwise, only the selected row gets a prefix string before its label.
         if (GameCanvas.platformFlag) {
            Fonts.fonts[0].drawText(g, ((MenuItem)this.items.elementAt(i)).label, GameCanvas.itemX, 3 + i * BaseScreen.rowHeight - this.scrollOffset, 2);
         } else if (this.selectedIndex != -1 && i == this.selectedIndex) {
            font.drawText(g, CipherTableWorker.decryptString("") + ((MenuItem)this.items.elementAt(i)).label, 0, 3 + i * BaseScreen.rowHeight - this.scrollOffset, 0);
         } else {
            font.drawText(g, ((MenuItem)this.items.elementAt(i)).label, 0, 3 + i * BaseScreen.rowHeight - this.scrollOffset, 0);
         }
      }

      super.paint(g);
   }

   public final void clampContentTop() {
      if (this.contentTop > this.panelY) {
         int step;
         // A step of half the gap, at least 1. The final assignment sets contentTop to panelY
         // anyway, so one call leaves it equal to panelY.
         if ((step = this.contentTop - this.panelY >> 1) < 1) {
            step = 1;
         }

         this.contentTop -= step;
      }

      this.contentTop = this.panelY;
   }
   public boolean active;
   public boolean busy;
   public boolean enabled;
   public int musicTrack;
   public int pendingValue;
   public boolean playing;
   public boolean ready;
   public boolean replyReceived;
   public boolean responded;
   public boolean running;
   // the frame loop's names for the list's key handling and its slide-in
   public void clampScroll() {
      clampContentTop();
   }
   public void refreshList() {
   }
   public void setItems(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void setList(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void setMenuItems(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void show() {
   }
   public void showEntries(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void showItems(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void showList(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void showMenu(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void showMenuItems(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void showOptions(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void updateScroll() {
      // Runs the full input handling, including selection and tap activation, not only scrolling.
      handleMenuInput();
   }
   public boolean cancelled;
   public boolean done;
   public int screenKind;
   public void open(Vector menuItems, int position) {
      show(menuItems, position);
   }
   public void setOptions(Vector menuItems, int position) {
      show(menuItems, position);
   }
}
