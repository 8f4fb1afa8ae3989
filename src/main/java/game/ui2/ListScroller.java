/*
 * Scrolls a list or grid of fixed-size cells by touch, along the axis chosen by horizontal. Call
 * update once per frame: it reads the GameCanvas pointer to drag, detect a tap or long press on a
 * cell, or start a fling, and returns a SelectionState. Then call animate, which advances the
 * fling and eases the drawn offset toward the target. Target offsets stay within 0..max, while
 * drawn offsets can overshoot during a drag. clipAndTranslate applies the drawn offset to a
 * Graphics. configure must set a nonzero cellSize before update computes an index.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ListScroller {

   /**
    * Holds the last three pointer coordinates on the scroll axis, newest at index 0.
    */
   private int[] touchHistory = new int[3];
   /**
    * posY and posX are target offsets, always clamped to 0..max. displayY and displayX are the
    * drawn offsets that animate eases toward them; these may leave that range while dragging.
    */
   private int posY;
   private int displayY;
   /**
    * The force and velocity fields hold the easing step. After each frame, velocity keeps only a
    * 1/16 fractional carry.
    */
   private int forceY;
   private int velocityY;
   private int maxY;
   private int regionY;
   private int areaX;
   private int regionWidth;
   private int regionHeight;
   public int posX;
   public int displayX;
   private int forceX;
   private int velocityX;
   public int maxX;
   /**
    * Counts frames since the press began. More than 5 frames with no movement make a long press.
    */
   private int frameCount;
   /**
    * Holds the pointer coordinate at press start. After a selection it is set to -1000, so the
    * long press fires only once and the tap test (within 20 of it) fails.
    */
   private int dragStart;
   public boolean dragging;
   /**
    * True when this press stopped a running fling. Such a press neither selects a cell nor starts
    * a new fling.
    */
   private boolean wasFling;
   /**
    * Fling speed in hundredths of a pixel per frame; 0 means there is no fling.
    */
   private int flingVelocity;
   /**
    * The cell under the pointer, or -1; any pointer movement clears it.
    */
   private int selectedIndex;
   public int cellSize;
   private boolean horizontal;
   private int columns;
   public boolean tapped;


   /**
    * Scrolling is horizontal until configure changes it.
    */
   public ListScroller() {
      this.horizontal = true;
   }

   /**
    * Zeroes offsets, velocities, limits and region size. Cell size, orientation, columns and the
    * drag and fling state keep their values.
    */
   public final void reset() {
      this.posY = this.displayY = this.forceY = this.velocityY = 0;
      this.posX = this.displayX = this.forceX = this.velocityX = 0;
      this.maxX = this.maxY = 0;
      this.regionWidth = this.regionHeight = 0;
   }

   /**
    * Clips to the region minus its last pixel row and cancels any earlier translation. It then
    * shifts drawing by minus displayY on x and minus displayX on y.
    */
   public final void clipAndTranslate(Graphics g, int x, int y, int w, int h) {
      g.setClip(x, y, w, h - 1);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.displayY, -this.displayX);
   }

   /**
    * Both branches are mirror images: the horizontal one uses pointerX, posX and maxX, the other
    * uses pointerY, posY and maxY. The result reports the selection, whether a tap or long press
    * finished on this release, and whether a drag is active.
    */
   public final SelectionState update() {
      boolean selectionChanged = false;
      int lastSelected;
      if(this.horizontal) {
         lastSelected = this.areaX;
         int rx = this.regionY;
         int rw = this.regionWidth;
         int rh = this.regionHeight;
         int delta;
         if(GameCanvas.pressHeld) {
            // A drag starts only when isReleaseIn accepts the region. History is filled with the
            // current coordinate so the first frame's delta is zero.
            if(!this.dragging && GameCanvas.isReleaseIn(lastSelected, rx, rw, rh)) {
               for(delta = 0; delta < this.touchHistory.length; ++delta) {
                  this.touchHistory[delta] = GameCanvas.pointerX;
               }

               this.dragStart = GameCanvas.pointerX;
               this.selectedIndex = -1;
               this.dragging = true;
               this.wasFling = this.flingVelocity != 0;
               this.flingVelocity = 0;
            } else if(this.dragging) {
               ++this.frameCount;
               // holding still for a few frames selects the cell under the pointer
               if(this.frameCount > 5 && this.dragStart == GameCanvas.pointerX && !this.wasFling) {
                  this.dragStart = -1000;
                  if(this.columns > 1) {
                     delta = rx;
                     // The grid index is row times columns plus column. Example: posX 100,
                     // pointerX 70, regionY 10 and cellSize 40 give row (100+70-10)/40 = 4; with 3
                     // columns and column 1, the index is 13.
                     int rowIndex = (this.posX + GameCanvas.pointerX - delta) / this.cellSize;
                     int colIndex = (this.posY + GameCanvas.pointerY - lastSelected) / this.cellSize;
                     this.selectedIndex = rowIndex * this.columns + colIndex;
                  } else {
                     delta = rx;
                     this.selectedIndex = (this.posX + GameCanvas.pointerX - delta) / this.cellSize;
                  }
               }

               // Movement since the last frame; any nonzero value cancels a pending selection.
               delta = GameCanvas.pointerX - this.touchHistory[0];
               if(delta != 0 && this.selectedIndex != -1) {
                  this.selectedIndex = -1;
               }

               for(int i = this.touchHistory.length - 1; i > 0; --i) {
                  this.touchHistory[i] = this.touchHistory[i - 1];
               }

               this.touchHistory[0] = GameCanvas.pointerX;
               // The target is clamped here, while the drawn offset keeps following the finger.
               this.posX -= delta;
               if(this.posX < 0) {
                  this.posX = 0;
               }

               if(this.posX > this.maxX) {
                  this.posX = this.maxX;
               }

               // dragging past either end moves at half speed
               if(this.displayX < 0 || this.displayX > this.maxX) {
                  delta /= 2;
               }

               this.displayX -= delta;
            }
         }

         // On release, the gesture is classified as a tap, a finished long press, a fling, or a
         // bounce back from an end.
         if(GameCanvas.pointerTapped && this.dragging) {
            delta = GameCanvas.pointerX - this.touchHistory[0];
            GameCanvas.pointerTapped = false;
            // A tap moved less than 20 both in the last frame and since the press. The target
            // snaps to the drawn offset so the index matches what is on screen.
            if(Math.abs(delta) < 20 && Math.abs(GameCanvas.pointerX - this.dragStart) < 20 && !this.wasFling) {
               this.flingVelocity = 0;
               this.posX = this.displayX;
               this.dragStart = -1000;
               if(this.columns > 1) {
                  delta = rx;
                  int rowIndex = (this.posX + GameCanvas.pointerX - delta) / this.cellSize;
                  int colIndex = (this.posY + GameCanvas.pointerY - lastSelected) / this.cellSize;
                  this.selectedIndex = rowIndex * this.columns + colIndex;
               } else {
                  delta = rx;
                  this.selectedIndex = (this.posX + GameCanvas.pointerX - delta) / this.cellSize;
               }

               this.frameCount = 0;
               selectionChanged = true;
            } else if(this.selectedIndex != -1 && this.frameCount > 5) {
               this.frameCount = 0;
               selectionChanged = true;
            } else if(this.selectedIndex == -1 && !this.wasFling) {
               // Released past an end: the target is set to that end, and animate eases the drawn
               // offset back.
               if(this.displayX < 0) {
                  this.posX = 0;
               } else if(this.displayX > this.maxX) {
                  this.posX = this.maxX;
               } else {
                  // movement over the last frames decides the fling direction
                  delta = GameCanvas.pointerX - this.touchHistory[0] + (this.touchHistory[0] - this.touchHistory[1]) + (this.touchHistory[1] - this.touchHistory[2]);
                  // The sum telescopes to pointerX minus touchHistory[2]. For example, 150 against
                  // 110 gives 40 > 10, so fv is 10 and flingVelocity is -1000, which scrolls
                  // against the finger at 10 pixels per frame. A sum within ±10 gives no fling.
                  int fv = 0;
                  if(delta > 10) {
                     fv = 10;
                  } else if(delta < -10) {
                     fv = -10;
                  }

                  this.flingVelocity = -fv * 100;
               }
            }

            // Every release ends the drag and consumes the tap flag, whichever branch ran.
            this.dragging = false;
            this.frameCount = 0;
            GameCanvas.pointerTapped = false;
         }
      } else {
         // The vertical branch repeats the same steps on the y axis, with no multi-column grid.
         lastSelected = this.areaX;
         int rx = this.regionY;
         int rw = this.regionWidth;
         int rh = this.regionHeight;
         int delta;
         if(GameCanvas.pressHeld) {
            if(!this.dragging && GameCanvas.isReleaseIn(lastSelected, rx, rw, rh)) {
               for(delta = 0; delta < this.touchHistory.length; ++delta) {
                  this.touchHistory[delta] = GameCanvas.pointerY;
               }

               this.dragStart = GameCanvas.pointerY;
               this.selectedIndex = -1;
               this.dragging = true;
               this.wasFling = this.flingVelocity != 0;
               this.flingVelocity = 0;
            } else if(this.dragging) {
               ++this.frameCount;
               if(this.frameCount > 5 && this.dragStart == GameCanvas.pointerY && !this.wasFling) {
                  this.dragStart = -1000;
                  this.selectedIndex = (this.posY + GameCanvas.pointerY - lastSelected) / this.cellSize;
               }

               delta = GameCanvas.pointerY - this.touchHistory[0];
               if(delta != 0 && this.selectedIndex != -1) {
                  this.selectedIndex = -1;
               }

               for(int i = this.touchHistory.length - 1; i > 0; --i) {
                  this.touchHistory[i] = this.touchHistory[i - 1];
               }

               this.touchHistory[0] = GameCanvas.pointerY;
               this.posY -= delta;
               if(this.posY < 0) {
                  this.posY = 0;
               }

               if(this.posY > this.maxY) {
                  this.posY = this.maxY;
               }

               if(this.displayY < 0 || this.displayY > this.maxY) {
                  delta /= 2;
               }

               this.displayY -= delta;
            }
         }

         if(GameCanvas.pointerTapped && this.dragging) {
            delta = GameCanvas.pointerY - this.touchHistory[0];
            GameCanvas.pointerTapped = false;
            if(Math.abs(delta) < 20 && Math.abs(GameCanvas.pointerY - this.dragStart) < 20 && !this.wasFling) {
               this.flingVelocity = 0;
               this.posY = this.displayY;
               this.dragStart = -1000;
               this.selectedIndex = (this.posY + GameCanvas.pointerY - lastSelected) / this.cellSize;
               this.frameCount = 0;
               selectionChanged = true;
            } else if(this.selectedIndex != -1 && this.frameCount > 5) {
               this.frameCount = 0;
               selectionChanged = true;
            } else if(this.selectedIndex == -1 && !this.wasFling) {
               if(this.displayY < 0) {
                  this.posY = 0;
               } else if(this.displayY > this.maxY) {
                  this.posY = this.maxY;
               } else {
                  delta = GameCanvas.pointerY - this.touchHistory[0] + (this.touchHistory[0] - this.touchHistory[1]) + (this.touchHistory[1] - this.touchHistory[2]);
                  int fv = 0;
                  if(delta > 10) {
                     fv = 10;
                  } else if(delta < -10) {
                     fv = -10;
                  }

                  this.flingVelocity = -fv * 100;
               }
            }

            this.dragging = false;
            this.frameCount = 0;
            GameCanvas.pointerTapped = false;
         }
      }

      SelectionState state;
      (state = new SelectionState()).selectedIndex = this.selectedIndex;
      state.changed = selectionChanged;
      state.active = this.dragging;
      return state;
   }

   public final void animate() {
      // tapped latches true on a tap inside the region and is not cleared here.
      if(GameCanvas.isReleaseIn(this.areaX, this.regionY, this.regionWidth, this.regionHeight) && GameCanvas.isTapped() && !this.tapped) {
         this.tapped = true;
      }

      // Within range, the drawn offset snaps to the moving target. At an end, the target is
      // clamped and easing settles the drawn offset.
      if(this.flingVelocity != 0 && !this.dragging) {
         if(this.horizontal) {
            this.posX += this.flingVelocity / 100;
            if(this.posX < 0) {
               this.posX = 0;
            } else if(this.posX > this.maxX) {
               this.posX = this.maxX;
            } else {
               this.displayX = this.posX;
            }
         } else {
            this.posY += this.flingVelocity / 100;
            if(this.posY < 0) {
               this.posY = 0;
            } else if(this.posY > this.maxY) {
               this.posY = this.maxY;
            } else {
               this.displayY = this.posY;
            }
         }

         // fling slows down by 10% per frame
         this.flingVelocity = this.flingVelocity * 9 / 10;
         // Starting at ±1000, the steps run 10, 9, 8, 7, 6, 5, 5, 4 … pixels and stop once the
         // speed falls under 100.
         if(this.flingVelocity < 100 && this.flingVelocity > -100) {
            this.flingVelocity = 0;
         }
      }

      // ease the displayed offset towards the target in 1/16 fixed-point steps
      if(this.displayY != this.posY && !this.dragging) {
         // Each frame adds four times the gap to the 1/16 accumulator, so the offset covers about
         // a quarter of the gap. For example, moving from 0 toward 100 gives a step of 25, then 18
         // with 12 carried. Masking with 15 keeps a non-negative carry, so small gaps still close.
         this.forceY = this.posY - this.displayY << 2;
         this.velocityY += this.forceY;
         this.displayY += this.velocityY >> 4;
         this.velocityY &= 15;
      }

      if(this.displayX != this.posX && !this.dragging) {
         this.forceX = this.posX - this.displayX << 2;
         this.velocityX += this.forceX;
         this.displayX += this.velocityX >> 4;
         this.velocityX &= 15;
      }
   }

   /**
    * The limit is the content length minus the visible extent (height when horizontal, width
    * otherwise). For example, 10 cells of 40 with an extent of 300 give 100. The other axis keeps
    * its old limit, and both limits are floored at 0.
    */
   public final void configure(int itemCount, int cellSize, int areaX, int regionY, int width, int height, boolean horizontal, int columns) {
      this.areaX = areaX;
      this.regionY = regionY;
      this.cellSize = cellSize;
      this.regionWidth = width;
      this.regionHeight = height;
      this.horizontal = horizontal;
      this.columns = columns;
      if(horizontal) {
         this.maxX = itemCount * cellSize - height;
      } else {
         this.maxY = itemCount * cellSize - width;
      }

      if(this.maxX < 0) {
         this.maxX = 0;
      }

      if(this.maxY < 0) {
         this.maxY = 0;
      }

   }

   /**
    * Sets only the target so that targetPos sits mid-region; animate then moves the drawn offset
    * there. For example, target 200, extent 300 and cell 40 give 200 - 130 = 70 before clamping.
    */
   public final void centerOn(int targetPos) {
      if(this.horizontal) {
         this.posX = targetPos - (this.regionHeight - this.cellSize) / 2;
         if(this.posX < 0) {
            this.posX = 0;
         }

         if(this.posX > this.maxX) {
            this.posX = this.maxX;
         }
      } else {
         this.posY = targetPos - (this.regionWidth - this.cellSize) / 2;
         if(this.posY < 0) {
            this.posY = 0;
         }

         if(this.posY > this.maxY) {
            this.posY = this.maxY;
         }
      }

   }
    public boolean focused;
    public boolean scrolling;
    public short stepSize;
}
