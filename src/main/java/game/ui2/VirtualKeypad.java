/*
 * An on-screen touch keypad takes a strip at the bottom of the canvas and turns taps there into
 * key events for GameCanvas. The constructor shrinks GameCanvas.screenHeight by the strip height.
 * It lays out a compact 4x2 grid and a full 4x3 grid over the same area. handleInput reads the
 * shared pointer flags, sends KeyPressed/KeyReleased and switches between the two grids through
 * the static fullScreen and pending flags. paint draws whichever grid is active, using selected
 * for the highlight, and selectLayout picks the full grid's labels from EditField.caseMode.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;

public final class VirtualKeypad {

   private int state;
   private int originY;
   private int width;
   private int height;
   private int keyWidth;
   private int keyHeight;
   private int originX;
   private int fullOriginY;
   private int fullKeyHeight;
   private int fullKeyWidth;
   private int cols;
   private int rows;
   private int fullCols;
   private int fullRows;
   private String[] keyLabels;
   private String[] lowerLayout;
   private String[] upperLayout;
   private String[] symbolLayout;
   private String[] layout;
   private byte[] keyCodes;
   /**
    * Index of the key under the pointer, row-major within the active grid, or -1 when no key is
    * highlighted.
    */
   private int selected = -1;
   /**
    * Shared by every instance; true shows the 12-key grid in place of the 8-key strip.
    */
   public static boolean fullScreen;
   /**
    * Set when the compact mode key (index 2) goes down, so the next release can be timed as a long
    * press or a tap.
    */
   private static boolean pending;
   /**
    * Time of the mode-key press in 10 ms units (currentTimeMillis / 10), -1 until the first press.
    */
   private long pressTime;
   public static TileSprite painter;

   static {
      Bootstrap.init(141);
      cinitclone();
   }

   /**
    * Constructing before GameCanvas.ready is true leaves every layout field at its default.
    */
   public VirtualKeypad() {
      if(GameCanvas.ready) {
         GameCanvas.redraw = false;
         // Strip height is two sixths of the screen, rounded down to an even number: a 320 px
         // screen gives 320/6 = 53, shifted left to 106, so keyHeight is 53 and the game area
         // drops to 214 px.
         this.height = GameCanvas.screenHeight / 6 << 1;
         this.state = 0;
         // The keypad owns the bottom strip from here on, and originY is the new screen bottom;
         // each further construction shrinks the screen again.
         GameCanvas.screenHeight -= this.height;
         this.originY = GameCanvas.screenHeight;
         this.width = GameCanvas.screenWidth;
         this.keyWidth = this.width / 4;
         this.keyHeight = this.height / 2;
         this.originX = 0;
         this.fullOriginY = this.originY;
         // Full-grid rows use height/3, which can leave spare pixels: 106/3 = 35 gives 105 px of
         // rows, and handleInput clamps the row index for the last pixel.
         this.fullKeyHeight = this.height / 3;
         this.fullKeyWidth = this.width / 4;
         this.cols = 4;
         this.rows = 2;
         this.fullCols = 4;
         this.fullRows = 3;
         this.keyLabels = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
         this.lowerLayout = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
         this.upperLayout = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
         this.symbolLayout = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
         // One code per compact key in row-major order; index 2 is the mode key and is never sent
         // as a press or release.
         this.keyCodes = new byte[]{(byte)-6, (byte)-1, (byte)0, (byte)-7, (byte)-3, (byte)-2, (byte)-4, (byte)-5};
         this.pressTime = -1L;
         this.selectLayout();
      }

   }

   public final void handleInput() {
      if(fullScreen) {
         if(GameCanvas.isTouchIn(this.originX, this.fullOriginY, this.width, this.height)) {
            if(GameCanvas.pointerHeld) {
               // Column and row are clamped to the last index so touches on spare pixels still hit
               // a key: with fullKeyHeight 35, offset 105 gives row 3, clamped to 2.
               int j = Math.min((GameCanvas.pointerX - this.originX) / this.fullKeyWidth, this.fullCols - 1);
               int row = Math.min((GameCanvas.pointerY - this.fullOriginY) / this.fullKeyHeight, this.fullRows - 1);
               this.selected = row * this.fullCols + j;
               j = this.selected;
               // The right column holds the command keys (indices 3, 7, 11); every other key goes
               // to the branches below.
               if(j % 4 == 3) {
                  switch(j) {
                  case 3:
                     // Index 3 deletes a character while the play screen is editing, otherwise it
                     // runs the focused item's action when that item's label matches the given
                     // string.
                     if(GameCanvas.playScreen.editing) {
                        GameCanvas.playScreen.renderer.backspace();
                     } else if(GameCanvas.screen.focusItem != null && GameCanvas.screen.focusItem.label.equals(CipherWorker.decrypt(""))) {
                        GameCanvas.screen.focusItem.action.execute();
                     }
                     break;
                  case 7:
                  case 9:
                     fullScreen = false;
                     break;
                  case 10:
                     GameCanvas.instance.KeyPressed(48);
                     break;
                  case 11:
                     GameCanvas.instance.KeyPressed(48);
                     break;
                  default:
                     break;
                  }
               } else if(GameCanvas.screen == GameCanvas.playScreen && GameCanvas.overlay == null && !GameCanvas.board.busy && !GameCanvas.playScreen.editing) {
                  GameCanvas.playScreen.editing = true;
                  GameCanvas.playScreen.renderer.setText("");
               } else {
                  // Maps the left three columns, row by row, to codes 49..57, the MIDP Canvas
                  // KEY_NUM1..KEY_NUM9 values: index 0 gives 49, index 4 gives 4 + 49 - 1 = 52,
                  // index 10 gives 10 + 49 - 2 = 57.
                  GameCanvas.instance.KeyPressed(j + 49 - j / 4);
               }

               // Clearing both flags makes each touch fire once, however long the pointer stays
               // down.
               GameCanvas.pointerHeld = false;
               GameCanvas.pressTapped = false;
            }

            if(GameCanvas.pressTapped && this.selected != -1) {
               this.selected = -1;
               GameCanvas.pressTapped = false;
            }
         }
      } else {
         // Elapsed time is counted in 10 ms ticks, so the 40-tick threshold below means a hold
         // longer than 400 ms.
         if(pending && GameCanvas.pressTapped) {
            pending = false;
            // a long press on the mode key cycles the case mode, a short tap opens the full keypad
            if(System.currentTimeMillis() / 10L - this.pressTime > 40L) {
               EditField.toggleCaseMode();
               // Refreshes the layout so the full grid shows the new case.
               this.selectLayout();
            } else {
               // Clears the highlight so the full grid opens with no key selected.
               this.selected = -1;
               fullScreen = true;
            }
         }

         if(GameCanvas.isTouchIn(0, this.originY, this.width, this.height)) {
            if(GameCanvas.pointerHeld) {
               // Only the column is clamped; the row relies on the strip height being exactly two
               // keyHeights.
               int i = Math.min(GameCanvas.pointerX / this.keyWidth, this.cols - 1);
               int row = (GameCanvas.pointerY - this.originY) / this.keyHeight;
               this.selected = row * this.cols + i;
               // The mode key sends nothing on press; it only starts the timer that the pending
               // check reads on release.
               if(this.selected == 2) {
                  this.pressTime = System.currentTimeMillis() / 10L;
                  pending = true;
               } else {
                  GameCanvas.instance.KeyPressed(this.keyCodes[this.selected]);
               }

               GameCanvas.pointerHeld = false;
               GameCanvas.pressTapped = false;
            }

            if(GameCanvas.pressTapped && this.selected != -1) {
               // Release mirrors the press: each key but the mode key gets KeyReleased with its
               // same code. The bounds check keeps an index left from the 12-key grid from
               // overrunning the 8-entry array.
               if(this.selected != 2 && this.selected < this.keyCodes.length) {
                  GameCanvas.instance.KeyReleased(this.keyCodes[this.selected]);
               }

               this.selected = -1;
               GameCanvas.pressTapped = false;
            }
         }
      }

   }

   /**
    * Case modes 0 and 1 share the lowercase grid; a value outside 0..3 leaves layout unchanged.
    */
   private void selectLayout() {
      switch(EditField.caseMode) {
      case 0:
      case 1:
         this.layout = this.lowerLayout;
         break;
      case 2:
         this.layout = this.upperLayout;
         break;
      case 3:
         this.layout = this.symbolLayout;
      }

   }

   public final void paint(Graphics graphics) {
      // Undoes any translation left by earlier drawing so the coordinates below are absolute
      // screen pixels.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      if(fullScreen) {
         graphics.setClip(this.originX, this.fullOriginY, this.width, this.height);
         graphics.setColor(1064233);
         graphics.fillRect(this.originX, this.fullOriginY, this.width, this.height);
         graphics.setColor(547893);
         graphics.drawRect(this.originX, this.fullOriginY, this.width - 1, this.height - 1);

         int i;
         // Draws fullCols-1 vertical and fullRows-1 horizontal one-pixel dividers; drawRect above
         // supplies the outer edges.
         for(i = 1; i < this.fullCols; ++i) {
            graphics.fillRect(this.originX + i * this.fullKeyWidth, this.fullOriginY, 1, this.height);
         }

         for(i = 1; i < this.fullRows; ++i) {
            graphics.fillRect(this.originX, this.fullOriginY + i * this.fullKeyHeight, this.width, 1);
         }

         // Fills the 4x3 grid in row-major order: i / fullCols is the row and i % fullCols the
         // column.
         for(i = 0; i < this.upperLayout.length; ++i) {
            // Each label is clipped to its own cell, extended 5 px upward to make room for the 5
            // px upward shift of the text.
            graphics.setClip(this.originX + i % this.fullCols * this.fullKeyWidth, this.fullOriginY + i / this.fullCols * this.fullKeyHeight - 5, this.fullKeyWidth, this.fullKeyHeight + 5);
            if(this.selected == i) {
               graphics.setColor(1302143);
               graphics.fillRect(this.originX + i % this.fullCols * this.fullKeyWidth + 1, this.fullOriginY + i / this.fullCols * this.fullKeyHeight + 1, this.fullKeyWidth - 2, this.fullKeyHeight - 2);
            }

            // Labels come from layout, so they follow the case mode chosen by selectLayout.
            Fonts.main.drawString(graphics, this.layout[i], this.originX + i % this.fullCols * this.fullKeyWidth + this.fullKeyWidth / 2, this.fullOriginY + i / this.fullCols * this.fullKeyHeight - 5 + this.fullKeyHeight / 2, 2);
         }
      } else {
         graphics.setClip(0, this.originY, this.width, this.height);
         graphics.setColor(1064233);
         graphics.fillRect(0, this.originY, this.width, this.height);
         graphics.setColor(547893);
         graphics.drawRect(0, this.originY, this.width - 1, this.height - 1);

         int i;
         for(i = 1; i < this.cols; ++i) {
            graphics.fillRect(0 + i * this.keyWidth, this.originY, 1, this.height);
         }

         for(i = 1; i < this.rows; ++i) {
            graphics.fillRect(0, this.originY + i * this.keyHeight, this.width, 1);
         }

         for(i = 0; i < this.keyLabels.length; ++i) {
            if(this.selected == i) {
               graphics.setColor(1302143);
               graphics.fillRect(0 + i % this.cols * this.keyWidth + 1, this.originY + i / this.cols * this.keyHeight + 1, this.keyWidth - 2, this.keyHeight - 2);
            }

            // Some labels get special drawing: one shows the punctuation set for the current case
            // mode, and others draw a painter frame (4, 7, 0 or 2) centered in the key instead of
            // text.
            if(this.keyLabels[i].equals(Strings.get(""))) {
               Fonts.main.drawString(graphics, EditField.punctuationMaps[EditField.caseMode], 0 + i % this.cols * this.keyWidth + this.keyWidth / 2, this.originY + i / this.cols * this.keyHeight - 5 + this.keyHeight / 2, 2);
            } else if(this.keyLabels[i].equals(Strings.get(""))) {
               painter.drawFrame(0, 0 + i % this.cols * this.keyWidth + this.keyWidth / 2, this.originY + i / this.cols * this.keyHeight + this.keyHeight / 2, 4, 3, graphics);
            } else if(this.keyLabels[i].equals(Strings.get(""))) {
               painter.drawFrame(0, 0 + i % this.cols * this.keyWidth + this.keyWidth / 2, this.originY + i / this.cols * this.keyHeight + this.keyHeight / 2, 7, 3, graphics);
            } else if(this.keyLabels[i].equals(Strings.get(""))) {
               painter.drawFrame(0, 0 + i % this.cols * this.keyWidth + this.keyWidth / 2, this.originY + i / this.cols * this.keyHeight + this.keyHeight / 2, 0, 3, graphics);
            } else if(this.keyLabels[i].equals(Strings.get(""))) {
               painter.drawFrame(0, 0 + i % this.cols * this.keyWidth + this.keyWidth / 2, this.originY + i / this.cols * this.keyHeight + this.keyHeight / 2, 2, 3, graphics);
            } else {
               // Any other label is drawn as text, centered in its key and raised 5 px like the
               // full grid.
               Fonts.main.drawString(graphics, this.keyLabels[i], 0 + i % this.cols * this.keyWidth + this.keyWidth / 2, this.originY + i / this.cols * this.keyHeight - 5 + this.keyHeight / 2, 2);
            }
         }
      }

   }

   /**
    * Resets the shared mode flags; the static initializer calls it when the class loads.
    */
   public static void cinitclone() {
      fullScreen = false;
      pending = false;
   }

   /**
    * Also drops painter, so it must be set again before a compact paint reaches a sprite key.
    */
   public static void clears() {
      fullScreen = false;
      pending = false;
      painter = null;
   }
}
