/*
 * Shows the log history in a scrollable panel drawn over the game screen. show rebuilds the list
 * of word-wrapped lines from GameWorld.logHistory. handleInput turns pointer drags and two keys
 * into a scrollTarget, and scrollOffset eases toward it on each call. paint draws the lines
 * shifted by scrollOffset inside a clipped panel. Each wrapped line is 15 px tall, and
 * selectedIndex counts wrapped lines, not log entries.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends BaseScreen {
   private Vector lines = new Vector();
   public static ListScreen instance;
   private int scrollTarget;
   private int scrollOffset;
   private int scrollVelocity;
   private int scrollDelta;
   private int maxScroll;
   public int selectedIndex;
   public int lineCount;
   private boolean dragStarted;
   private int dragStartOffset;

   public final void show() {
      super.show();
      this.rebuildLines();
   }

   public final void rebuildLines() {
      this.lines = new Vector();
      this.lineCount = 0;

      int line;
      Toast entry;
      for(line = 0; line < GameWorld.logHistory.size(); ++line) {
         (entry = (Toast)GameWorld.logHistory.elementAt(line)).lines = Fonts.fonts[0].wrapText(entry.text, GameCanvas.screenWidth - 44);
         this.lines.addElement(entry);
         this.lineCount += entry.lines.length;
      }

      // Total line height minus the panel height plus 35. On a 320 px screen, 10 lines give 150 -
      // 260 + 35 = -75, clamped to 0, while 30 lines give 225.
      this.maxScroll = this.lineCount * 15 - (GameCanvas.screenHeight - 60) + 35;
      if (this.maxScroll < 0) {
         this.maxScroll = 0;
      }

      // Rebuilding always returns the view to the top.
      this.scrollTarget = line = 0;
      this.scrollOffset = line;
   }

   public ListScreen() {
      // The right soft key runs a ResetTask3 bound to this screen.
      this.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ResetTask3(this));
   }

   public final void paint(Graphics g) {
      GameCanvas.gameScreen.paint(g);
      GameResources.drawPanel(g, 20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60);
      Fonts.fonts[0].drawText(g, CipherTableWorker.decryptString(""), GameCanvas.screenWidth / 2, 26, 2);
      // The clip starts below the title, and translating to y 47 places content row 0 just under
      // it.
      g.setClip(20, 46, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 90);
      g.translate(20, 47);
      g.translate(0, -this.scrollOffset);
      if (this.lines.size() > 0) {
         // The highlight starts at y 2 like the text, so row n covers 15n + 2 to 15n + 17.
         GameResources.drawHighlight(g, 4, this.selectedIndex * 15 + 2, GameCanvas.screenWidth - 49, 15);
      }

      int y = 2;

      int i;
      for(i = 0; i < this.lines.size(); ++i) {
         Toast entry = (Toast)this.lines.elementAt(i);

         for(int j = 0; j < entry.lines.length; ++j) {
            Fonts.fonts[0].drawText(g, entry.lines[j], 8, y, 0);
            y += 15;
         }
      }

      GameCanvas.resetGraphics(g);
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      super.paint(g);
   }

   public final void handleInput() {
      boolean keyMoved = false;
      if (GameCanvas.isPointerInRect(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60)) {
         if (GameCanvas.pointerHeld) {
            if (!this.dragStarted) {
               this.dragStartOffset = this.scrollOffset;
               this.dragStarted = true;
            }

            if (Math.abs(GameCanvas.pointerY - GameCanvas.pointerStartY) != 0) {
               // Offsets are relative to the value saved when the drag began, so the content
               // follows the pointer's vertical movement. The result is clamped to the range 0 to
               // maxScroll.
               this.scrollTarget = this.dragStartOffset + (GameCanvas.pointerY - GameCanvas.pointerStartY);
               if (this.scrollTarget < 0) {
                  this.scrollTarget = 0;
               }

               if (this.scrollTarget > this.maxScroll) {
                  this.scrollTarget = this.maxScroll;
               }
            }
         }

         if (GameCanvas.pointerReleased) {
            GameCanvas.pointerReleased = false;
            // Uses where the gesture started, not ended. For example, scrollTarget 0 and start y
            // 80 give (0 + 80 - 47) / 15 = 2.
            this.selectedIndex = (this.scrollTarget + GameCanvas.pointerStartY - 47) / 15;
            if (this.selectedIndex > this.lineCount - 1) {
               this.selectedIndex = this.lineCount - 1;
            }

            if (this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            this.dragStarted = false;
         }
      }

      // Key 8 moves the selection down one line and key 2 moves it up, both clamped to existing
      // lines.
      if (GameCanvas.keysPressed[8]) {
         GameCanvas.keysPressed[8] = false;
         ++this.selectedIndex;
         if (this.selectedIndex > this.lineCount - 1) {
            this.selectedIndex = this.lineCount - 1;
         }

         keyMoved = true;
      } else if (GameCanvas.keysPressed[2]) {
         GameCanvas.keysPressed[2] = false;
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
         }

         keyMoved = true;
      }

      // ease the offset towards the target
      if (this.scrollOffset != this.scrollTarget) {
         // Easing: four times the gap is added to the velocity, and the offset moves by velocity /
         // 16. The low 4 bits are kept as a remainder. From 0 toward 100, the first step moves 25
         // and leaves velocity 0. The next step moves 18 and leaves 12.
         this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;
         this.scrollVelocity += this.scrollDelta;
         this.scrollOffset += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
         if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         if (this.scrollOffset > this.maxScroll) {
            this.scrollOffset = this.maxScroll;
         }
      }

      if (keyMoved) {
         // Places the selected line about a fifth of the panel height below the top. This target
         // is not clamped here; the offset clamp above limits how far the view actually moves.
         this.scrollTarget = this.selectedIndex * 15 - (GameCanvas.screenHeight - 60) / 5;
      }

      super.handleInput();
   }

   public final void onEnter() {
      // The game screen's onEnter runs before this screen's own.
      GameCanvas.gameScreen.onEnter();
      super.onEnter();
   }

   public static void initStatics() {
   }

   public static void resetStatics() {
      instance = null;
   }

   static {
      Loader.register(89);
      initStatics();
   }
   public int selectedItem;
}
