/*
 * A pop-up list of MenuItem2 entries drawn over the screen. open sizes and places the panel from
 * the entry labels and resets the selection and scroll. updateInput maps keys, drags and taps to a
 * row and runs the centre action on a tap. paintPopup advances the scroll easing once per frame
 * and draws the rows. selectedIndex −1 means no row is highlighted. targetScroll is where the list
 * is heading, and scrollOffset is where it is drawn.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SelectMenu extends ActionMenu {
   public boolean active;
   public Vector items;
   public int selectedIndex;
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   private int listTop;
   private int savedScroll = 0;
   private boolean dragActive;
   private int scrollAccel;
   private int scrollVelocity;
   private int targetScroll;
   private int scrollOffset = 0;
   private int maxScroll = 0;

   public SelectMenu() {
      // The centre button reuses the left button's action, so a tap on a row does the same as the
      // left button.
      this.leftButton = new MenuItem2(Labels.lookup(""), new CloseListAction(this));
      this.centerButton = new MenuItem2("", this.leftButton.action);
      this.rightButton = new MenuItem2(Labels.lookup(""), new ClearFlagAction(this));
   }

   public final void pickRandom() {
      if(this.items != null) {
         // The random row gets the same scroll placement as a key move: two rows below the top,
         // clamped to 0..maxScroll.
         this.selectedIndex = BattleScreen.random.nextInt(this.items.size());
         this.targetScroll = this.selectedIndex * BaseScreen.rowHeight - (BaseScreen.rowHeight << 1);
         if(this.targetScroll < 0) {
            this.targetScroll = 0;
         }

         if(this.targetScroll > this.maxScroll) {
            this.targetScroll = this.maxScroll;
         }

      }
   }

   public final void open(Vector entries, int placement) {
      // An empty vector, or a GameBot that is running, leaves the menu closed and its previous
      // state untouched.
      if(entries.size() > 0 && !GameBot.running) {
         this.items = entries;
         this.panelWidth = 0;
         this.panelHeight = 0;

         for(int index = 0; index < entries.size(); ++index) {
            MenuItem2 item = (MenuItem2)entries.elementAt(index);
            int width = Fonts.fonts[0].stringWidth(item.label);
            if(width > this.panelWidth) {
               this.panelWidth = width * 15 / 10;
            }

            this.panelHeight += BaseScreen.rowHeight;
         }

         this.panelWidth += 10;
         if(this.panelWidth < 100) {
            this.panelWidth = 100;
         }

         // The panel shows at most eight rows, and 4 px of padding is added after the cap.
         if(this.panelHeight > BaseScreen.rowHeight * 8) {
            this.panelHeight = BaseScreen.rowHeight * 8;
         }

         this.panelHeight += 4;
         // By default the panel sits 27 px above the bottom of the screen. Placement 0 aligns it
         // left, 1 aligns it right, and 2 centres it both ways. Any other value centres it only
         // horizontally.
         this.panelY = MainCanvas.screenHeight - 27 - this.panelHeight;
         if(placement == 0) {
            this.panelX = 2;
         } else if(placement == 1) {
            this.panelX = MainCanvas.screenWidth - this.panelWidth - 2;
         } else if(placement == 2) {
            this.panelX = (MainCanvas.screenWidth >> 1) - (this.panelWidth >> 1);
            this.panelY = MainCanvas.screenHeight - this.panelHeight >> 1;
         } else {
            this.panelX = (MainCanvas.screenWidth >> 1) - (this.panelWidth >> 1);
         }

         if(MainCanvas.screenHeight < 200) {
            this.panelY += 10;
         }

         this.listTop = MainCanvas.screenHeight - BaseScreen.rowHeight;
         this.active = true;
         this.selectedIndex = 0;
         // Scrolling starts only beyond four entries. For example, 6 entries with a 20 px row
         // height give (6 − 4) × 20 = 40.
         this.maxScroll = (this.items.size() - 4) * BaseScreen.rowHeight;
         if(this.maxScroll < 0) {
            this.maxScroll = 0;
         }

         this.selectedIndex = 0;
         this.scrollOffset = 0;
         this.targetScroll = 0;
         // In text mode, pending key events are cleared so a key still held from before does not
         // act on the new menu straight away.
         if(MainCanvas.textMode) {
            MainCanvas.clearKeyEvents();
         }
      }

   }

   /**
    * Moving past either end wraps around: up from row 0 goes to the last row, and down from the
    * last row goes to row 0. The scroll target then keeps the chosen row two rows below the top.
    * For example, row 5 with 20 px rows gives 100 − 40 = 60, clamped to maxScroll.
    */
   private void moveSelection(int step) {
      this.selectedIndex += step;
      if(this.selectedIndex < 0) {
         this.selectedIndex = this.items.size() - 1;
      }

      if(this.selectedIndex > this.items.size() - 1) {
         this.selectedIndex = 0;
      }

      this.targetScroll = this.selectedIndex * BaseScreen.rowHeight - (BaseScreen.rowHeight << 1);
      if(this.targetScroll < 0) {
         this.targetScroll = 0;
      }

      if(this.targetScroll > this.maxScroll) {
         this.targetScroll = this.maxScroll;
      }

   }

   public final void updateInput() {
      if(MainCanvas.consumeKey(2)) {
         this.moveSelection(-1);
      } else if(MainCanvas.consumeKey(8)) {
         this.moveSelection(1);
      }

      if(MainCanvas.pointerHeld && MainCanvas.isPointerInRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
         // At the start of a drag the current drawn offset is saved, and the easing is snapped to
         // its target so the list stops moving under the finger.
         if(!this.dragActive) {
            this.savedScroll = this.scrollOffset;
            this.dragActive = true;
            this.scrollOffset = this.targetScroll;
         }

         int top = this.listTop + 2;
         int row;
         // The row under the press is computed in list coordinates: the press position relative to
         // the list origin 2 px below listTop, plus the scroll, divided by the row height, and
         // clamped to a valid row.
         if((row = (this.targetScroll + MainCanvas.pressY - top) / BaseScreen.rowHeight) < 0) {
            row = 0;
         }

         if(row > this.items.size() - 1) {
            row = this.items.size() - 1;
         }

         this.selectedIndex = row;
         if(Math.abs(MainCanvas.pointerY - MainCanvas.pressY) != 0) {
            this.targetScroll = this.savedScroll + (MainCanvas.pointerY - MainCanvas.pressY);
            if(this.targetScroll < 0) {
               this.targetScroll = 0;
            }

            if(this.targetScroll > this.maxScroll) {
               this.targetScroll = this.maxScroll;
            }

            // Once the pointer has moved, the press counts as a drag, so no row is highlighted.
            this.selectedIndex = -1;
         }
      }

      if(MainCanvas.tapReleased) {
         // The drag state ends on any release, even one outside the panel. Only a release inside
         // the panel consumes the tap.
         this.dragActive = false;
         if(MainCanvas.isPointerInRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
            MainCanvas.tapReleased = false;
            int top = this.listTop + 2;
            int row;
            if((row = (this.targetScroll + MainCanvas.pressY - top) / BaseScreen.rowHeight) < 0) {
               row = 0;
            }

            if(row > this.items.size() - 1) {
               row = this.items.size() - 1;
            }

            // a tap without dragging picks the row under the pointer
            if(Math.abs(MainCanvas.pointerY - MainCanvas.pressY) <= 10 && this.scrollOffset == this.targetScroll) {
               this.selectedIndex = row;
               if(this.selectedIndex != -1 && this.centerButton != null) {
                  this.centerButton.action.execute();
               }
            }
         }
      }

      super.handleInput();
   }

   public final void paintPopup(Graphics graphics) {
      MainCanvas.setupClip(graphics);
      if(this.scrollOffset != this.targetScroll) {
         // This uses the same sixteenth-step easing as the other scroll code, run once per paint.
         // Here only the lower bound is clamped, because targetScroll is already kept within
         // maxScroll.
         this.scrollAccel = this.targetScroll - this.scrollOffset << 2;
         this.scrollVelocity += this.scrollAccel;
         this.scrollOffset += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }
      }

      graphics.setColor(43520);
      graphics.fillRect(this.panelX - 2, this.panelY - 2, this.panelWidth + 4, this.panelHeight + 5);
      graphics.setColor(0);
      graphics.fillRect(this.panelX, this.listTop, this.panelWidth, this.panelHeight);
      // The clip limits the rows to the panel. Row positions are then relative to the list origin,
      // so each row is drawn at index × rowHeight − scrollOffset.
      graphics.setClip(this.panelX - 2, this.panelY, this.panelWidth + 5, this.panelHeight + 3);
      graphics.translate(this.panelX + 5, this.listTop + 2);

      for(int index = 0; index < this.items.size(); ++index) {
         Fonts font = Fonts.fonts[0];
         if(this.selectedIndex != -1 && index == this.selectedIndex) {
            graphics.setColor(16733440);
            graphics.fillRect(-3, index * BaseScreen.rowHeight - this.scrollOffset, this.panelWidth - 4, BaseScreen.rowHeight);
            font = Fonts.fonts[0];
         }

         // In text mode the labels are drawn with anchor 2 at iconX and get no prefix. Otherwise
         // the selected row's label is prefixed with a fetched string.
         if(MainCanvas.textMode) {
            Fonts.fonts[0].drawText(graphics, ((MenuItem2)this.items.elementAt(index)).label, MainCanvas.iconX, 3 + index * BaseScreen.rowHeight - this.scrollOffset, 2);
         } else if(this.selectedIndex != -1 && index == this.selectedIndex) {
            font.drawText(graphics, Strings.fetch("") + ((MenuItem2)this.items.elementAt(index)).label, 0, 3 + index * BaseScreen.rowHeight - this.scrollOffset, 0);
         } else {
            font.drawText(graphics, ((MenuItem2)this.items.elementAt(index)).label, 0, 3 + index * BaseScreen.rowHeight - this.scrollOffset, 0);
         }
      }

      super.paint(graphics);
   }

   /**
    * The list top first steps half the way toward panelY, by at least 1 px, and then ends equal to
    * panelY.
    */
   public final void settleScroll() {
      int step;
      if(this.listTop > this.panelY) {
         step = this.listTop - this.panelY >> 1;
         if(step < 1) {
            step = 1;
         }

         this.listTop -= step;
      }

      this.listTop = this.panelY;
   }

    public static boolean busy;
    public static boolean loading;
    public static boolean paused;
    public static boolean ready;
    public static boolean running;
    public boolean cancelled;
    public int cursor;
    public boolean done;
    public boolean finished;
    public boolean responseReceived;
    public int selectedRow;
    public int viewType;
    public boolean visible;
    // the canvas loop's calls while the menu is open, and the names its callers open it by
    public void advance() {
        updateInput();
    }
    /**
     * complete settles the list position, while advance handles input and paint2 draws.
     */
    public void complete() {
        settleScroll();
    }
    public void displayItems(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void openMenu(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void paint2(javax.microedition.lcdui.Graphics g) {
        paintPopup(g);
    }
    public void show(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void showCommands(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void showEntries(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void showItems(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void showList(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void showMenu(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
    public void showMenuItems(java.util.Vector entries, int placement) {
        open(entries, placement);
    }
}
