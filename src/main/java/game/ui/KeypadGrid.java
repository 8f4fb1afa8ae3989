/*
 * Draws and drives an on-screen touch keypad in a band at the bottom of the screen, turning
 * pointer taps into key events sent to MainCanvas. It has two layouts over the same rectangle: an
 * idle 4×2 grid whose cells send fixed key codes, and a full 4×3 grid, shown while the static flag
 * active is set, that sends digit codes and edit commands. Each update reads MainCanvas pointer
 * state (pointerDown, tapReleased) and clears it once handled, and paint draws the current layout
 * with the cell in selected highlighted. Labels for the full grid follow TextField2.caseMode
 * through selectLabels, which runs at construction and after a long press on the idle mode cell.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class KeypadGrid {
   private int phase;
   private int top;
   private int gridWidth;
   private int gridHeight;
   private int cellWidth;
   private int cellHeight;
   private int left;
   private int activeY;
   private int activeCellHeight;
   private int activeCellWidth;
   private int idleColumns;
   private int idleRows;
   private int activeColumns;
   private int activeRows;
   private String[] idleLabels;
   private String[] labelsMode0;
   private String[] labelsMode2;
   private String[] labelsMode3;
   private String[] labels;
   private byte[] keyCodes;
   /**
    * Index of the cell under the finger, counted row by row from the top-left, or -1 when none;
    * update sets it and paint uses it for the highlight.
    */
   private int selected;
   /**
    * Static, so the layout choice is shared by every instance and survives until cinitclone or
    * clears resets it.
    */
   public static boolean active;
   /**
    * Set when the idle mode cell (index 2) is pressed and cleared on the next release, which is
    * when the press length is judged.
    */
   private static boolean pressPending;
   /**
    * Press time of the mode cell in hundredths of a second (currentTimeMillis / 10), or -1 before
    * any press.
    */
   private long pressTime;
   public static RegionSprite iconRenderer;

   public KeypadGrid() {
      this.selected = -1;
      // When MainCanvas is not ready nothing is set up: sizes stay zero and the label arrays stay
      // null.
      if (MainCanvas.ready) {
         MainCanvas.repaintNeeded = false;
         // Shift binds looser than division, so this is (freeHeight / 6) * 2, about a third of the
         // free height; for freeHeight 300 it gives 100.
         this.gridHeight = MainCanvas.freeHeight / 6 << 1;
         this.phase = 0;
         // Takes the band off the bottom of the shared free height: with 300 and a band of 100,
         // freeHeight drops to 200 and the grid starts at y 200. Building another instance would
         // take a further band.
         this.top = MainCanvas.freeHeight -= this.gridHeight;
         this.gridWidth = MainCanvas.screenWidth;
         this.cellWidth = this.gridWidth / 4;
         this.cellHeight = this.gridHeight / 2;
         this.left = 0;
         this.activeY = this.top;
         // The full layout splits the same band into three rows, so a band of 100 gives rows of 33
         // and one spare pixel at the bottom.
         this.activeCellHeight = this.gridHeight / 3;
         this.activeCellWidth = this.gridWidth / 4;
         this.idleColumns = 4;
         this.idleRows = 2;
         this.activeColumns = 4;
         this.activeRows = 3;
         this.idleLabels = new String[]{
            CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")
         };
         this.labelsMode0 = new String[]{
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt("")
         };
         this.labelsMode2 = new String[]{
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt("")
         };
         this.labelsMode3 = new String[]{
            CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")
         };
         // One key code per idle cell, in the same row-by-row order as idleLabels; the entry for
         // index 2 is never sent, because that cell is handled by press timing instead.
         this.keyCodes = new byte[]{-6, -1, 0, -7, -3, -2, -4, -5};
         this.pressTime = -1L;
         // Picks the full-grid label array for the current case mode, so labels is set before the
         // first paint.
         this.selectLabels();
      }
   }

   public final void update() {
      if (active) {
         if (MainCanvas.isPointerInRect(this.left, this.activeY, this.gridWidth, this.gridHeight)) {
            if (MainCanvas.pointerDown) {
               // Column and row are clamped so a tap in the leftover pixels past the last full
               // cell maps to the last column or row; with cells of 60×33, an offset of (130, 40)
               // gives column 2, row 1, index 6.
               int col = Math.min((MainCanvas.pointerX - this.left) / this.activeCellWidth, this.activeColumns - 1);
               int row = Math.min((MainCanvas.pointerY - this.activeY) / this.activeCellHeight, this.activeRows - 1);
               this.selected = row * this.activeColumns + col;
               int i = this.selected;
               // Column 3 (indices 3, 7, 11) holds command cells; the other nine are digits.
               if (i % 4 != 3) {
                  // On the battle screen with no layer open, not loading and no text entry yet,
                  // the first digit tap only opens text entry with an empty field and sends no
                  // digit.
                  if (MainCanvas.currentScreen == MainCanvas.battleScreen && MainCanvas.activeLayer == null && !MainCanvas.loader.loading
                     && !MainCanvas.battleScreen.textEntryActive) {
                     MainCanvas.battleScreen.textEntryActive = true;
                     MainCanvas.battleScreen.textInput.setText("");
                  } else {
                     // Maps the nine digit cells to codes 49 to 57 ('1' to '9'): index 6 gives 6 +
                     // 49 − 1 = 54, and index 8 gives 8 + 49 − 2 = 55.
                     MainCanvas.instance.KeyPressed(i + 48 + 1 - i / 4);
                  }
               } else {
                  switch (i) {
                     case 3:
                        // While text entry is open this cell deletes a character; otherwise it
                        // runs the current screen's right button action, but only when that
                        // button's label matches the given string.
                        if (MainCanvas.battleScreen.textEntryActive) {
                           MainCanvas.battleScreen.textInput.backspace();
                        } else if (MainCanvas.currentScreen.rightButton != null
                           && MainCanvas.currentScreen.rightButton.label.equals(CipherWorker.decrypt(""))) {
                           MainCanvas.currentScreen.rightButton.action.execute();
                        }
                        break;
                     case 7:
                     case 9:
                        // Closes the full keypad; the next update and paint use the idle layout.
                        active = false;
                        break;
                     case 10:
                        MainCanvas.instance.KeyPressed(48);
                        break;
                     case 11:
                        MainCanvas.instance.KeyPressed(48);
                  }
               }

               // Both flags are cleared so the same touch is not handled again on the next update.
               MainCanvas.pointerDown = false;
               MainCanvas.tapReleased = false;
            }

            // A release with no new press just drops the highlight.
            if (MainCanvas.tapReleased && this.selected != -1) {
               this.selected = -1;
               MainCanvas.tapReleased = false;
            }
         }
      } else {
         // A hold on the mode key longer than 400 ms resets the text field mode; a short tap opens the full keypad
         if (pressPending && MainCanvas.tapReleased) {
            pressPending = false;
            // Elapsed time is in hundredths of a second, so more than 40 means a hold past 400 ms.
            if (System.currentTimeMillis() / 10L - this.pressTime > 40L) {
               TextField2.cycleCase();
               // The case mode has just changed, so the full-grid labels are picked again to match
               // it.
               this.selectLabels();
            } else {
               this.selected = -1;
               active = true;
            }
         }

         if (MainCanvas.isPointerInRect(0, this.top, this.gridWidth, this.gridHeight)) {
            if (MainCanvas.pointerDown) {
               int col = Math.min(MainCanvas.pointerX / this.cellWidth, this.idleColumns - 1);
               // Unlike the column, the row is not clamped.
               int row = (MainCanvas.pointerY - this.top) / this.cellHeight;
               this.selected = row * this.idleColumns + col;
               if (this.selected == 2) {
                  // No key is sent on press; the release branch above decides between a mode
                  // change and opening the full keypad.
                  this.pressTime = System.currentTimeMillis() / 10L;
                  pressPending = true;
               } else {
                  // Key down is sent here and the matching key up is sent when the finger lifts,
                  // so held cells act like held hardware keys.
                  MainCanvas.instance.KeyPressed(this.keyCodes[this.selected]);
               }

               MainCanvas.pointerDown = false;
               MainCanvas.tapReleased = false;
            }

            if (MainCanvas.tapReleased && this.selected != -1) {
               // The mode cell sent no key down, so it gets no key up either; the length check
               // keeps the index inside keyCodes.
               if (this.selected != 2 && this.selected < this.keyCodes.length) {
                  MainCanvas.instance.KeyReleased(this.keyCodes[this.selected]);
               }

               this.selected = -1;
               MainCanvas.tapReleased = false;
            }
         }
      }
   }

   /**
    * caseMode values 0 and 1 share one label set; any value other than 0 to 3 leaves the previous
    * array in place.
    */
   private void selectLabels() {
      switch (TextField2.caseMode) {
         case 0:
         case 1:
            this.labels = this.labelsMode0;
            break;
         case 2:
            this.labels = this.labelsMode2;
            break;
         case 3:
            this.labels = this.labelsMode3;
      }
   }

   public final void paint(Graphics g) {
      // Undoes any translation left by earlier drawing so the grid is placed in absolute screen
      // coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      if (active) {
         g.setClip(this.left, this.activeY, this.gridWidth, this.gridHeight);
         g.setColor(1064233);
         g.fillRect(this.left, this.activeY, this.gridWidth, this.gridHeight);
         g.setColor(547893);
         g.drawRect(this.left, this.activeY, this.gridWidth - 1, this.gridHeight - 1);

         // Grid lines are drawn as 1-pixel filled rectangles at each inner cell boundary, so a
         // grid of n columns gets n − 1 vertical lines.
         for (int i = 1; i < this.activeColumns; i++) {
            g.fillRect(this.left + i * this.activeCellWidth, this.activeY, 1, this.gridHeight);
         }

         for (int   i = 1; i < this.activeRows; i++) {
            g.fillRect(this.left, this.activeY + i * this.activeCellHeight, this.gridWidth, 1);
         }

         // Loops over the length of labelsMode2 but draws from labels, which relies on every label
         // array having the same 12 entries.
         for (int   i = 0; i < this.labelsMode2.length; i++) {
            // Each cell's clip reaches 5 pixels above the cell, matching the label's y, which is
            // drawn 5 pixels above the cell centre.
            g.setClip(
               this.left + i % this.activeColumns * this.activeCellWidth,
               this.activeY + i / this.activeColumns * this.activeCellHeight - 5,
               this.activeCellWidth,
               this.activeCellHeight + 5
            );
            if (this.selected == i) {
               g.setColor(1302143);
               // The highlight is inset by one pixel on each side so the grid lines around the
               // cell stay visible.
               g.fillRect(
                  this.left + i % this.activeColumns * this.activeCellWidth + 1,
                  this.activeY + i / this.activeColumns * this.activeCellHeight + 1,
                  this.activeCellWidth - 2,
                  this.activeCellHeight - 2
               );
            }

            Fonts.fonts[0]
               .drawText(
                  g,
                  this.labels[i],
                  this.left + i % this.activeColumns * this.activeCellWidth + this.activeCellWidth / 2,
                  this.activeY + i / this.activeColumns * this.activeCellHeight - 5 + this.activeCellHeight / 2,
                  2
               );
         }
      } else {
         g.setClip(0, this.top, this.gridWidth, this.gridHeight);
         g.setColor(1064233);
         g.fillRect(0, this.top, this.gridWidth, this.gridHeight);
         g.setColor(547893);
         g.drawRect(0, this.top, this.gridWidth - 1, this.gridHeight - 1);

         for (int i = 1; i < this.idleColumns; i++) {
            g.fillRect(0 + i * this.cellWidth, this.top, 1, this.gridHeight);
         }

         for (int   i = 1; i < this.idleRows; i++) {
            g.fillRect(0, this.top + i * this.cellHeight, this.gridWidth, 1);
         }

         for (int i = 0; i < this.idleLabels.length; i++) {
            if (this.selected == i) {
               g.setColor(1302143);
               g.fillRect(
                  0 + i % this.idleColumns * this.cellWidth + 1, this.top + i / this.idleColumns * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2
               );
            }

            // Each idle label is matched against fixed strings to choose how the cell is drawn:
            // one shows the current case mode's entry from TextField2.extraChars, four show frames
            // of iconRenderer centred in the cell, and any other label is drawn as text.
            if (this.idleLabels[i].equals(CipherWorker.decrypt(""))) {
               Fonts.fonts[0]
                  .drawText(
                     g,
                     TextField2.extraChars[TextField2.caseMode],
                     0 + i % this.idleColumns * this.cellWidth + this.cellWidth / 2,
                     this.top + i / this.idleColumns * this.cellHeight - 5 + this.cellHeight / 2,
                     2
                  );
            } else if (this.idleLabels[i].equals(CipherWorker.decrypt(""))) {
               iconRenderer
                  .drawFrame(
                     0, 0 + i % this.idleColumns * this.cellWidth + this.cellWidth / 2, this.top + i / this.idleColumns * this.cellHeight + this.cellHeight / 2, 4, 3, g
                  );
            } else if (this.idleLabels[i].equals(CipherWorker.decrypt(""))) {
               iconRenderer
                  .drawFrame(
                     0, 0 + i % this.idleColumns * this.cellWidth + this.cellWidth / 2, this.top + i / this.idleColumns * this.cellHeight + this.cellHeight / 2, 7, 3, g
                  );
            } else if (this.idleLabels[i].equals(CipherWorker.decrypt(""))) {
               iconRenderer
                  .drawFrame(
                     0, 0 + i % this.idleColumns * this.cellWidth + this.cellWidth / 2, this.top + i / this.idleColumns * this.cellHeight + this.cellHeight / 2, 0, 3, g
                  );
            } else if (this.idleLabels[i].equals(CipherWorker.decrypt(""))) {
               iconRenderer
                  .drawFrame(
                     0, 0 + i % this.idleColumns * this.cellWidth + this.cellWidth / 2, this.top + i / this.idleColumns * this.cellHeight + this.cellHeight / 2, 2, 3, g
                  );
            } else {
               Fonts.fonts[0]
                  .drawText(
                     g,
                     this.idleLabels[i],
                     0 + i % this.idleColumns * this.cellWidth + this.cellWidth / 2,
                     this.top + i / this.idleColumns * this.cellHeight - 5 + this.cellHeight / 2,
                     2
                  );
            }
         }
      }
   }

   /**
    * Resets both static flags to the idle state; the static initializer also calls it.
    */
   public static void cinitclone() {
      active = false;
      pressPending = false;
   }

   /**
    * Like cinitclone, but also drops the shared icon renderer, so iconRenderer must be set again
    * before the idle layout is painted.
    */
   public static void clears() {
      active = false;
      pressPending = false;
      iconRenderer = null;
   }

   static {
      Bootstrap.init(141);
      cinitclone();
   }

}
