/*
 * Shows a scrollable log of BattleScreen.commandListCopy over the battle view. onEnter wraps each
 * message into lines and works out the scroll range. paint draws the lines at 15 px each.
 * handleInput turns drags, taps and up/down keys into a line selection and a scroll target, and
 * eases scrollPos toward that target once per call. selectedIndex and count are measured in
 * wrapped lines, not messages.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends BaseScreen {
   public static ListScreen instance;
   private int scrollTarget;
   private int scrollPos;
   private int scrollVelocity;
   private int scrollAccel;
   private int maxScroll;
   public int selectedIndex;
   public int count;
   private Vector entries = new Vector();
   private boolean dragActive;
   private int dragStartScroll;

   public final void show() {
      super.show();
      this.onEnter();
   }

   public final void onEnter() {
      // The list is rebuilt on every entry, so it shows the command list as it is at the time the
      // screen is shown.
      this.entries = new Vector();
      this.count = 0;

      for(int index = 0; index < BattleScreen.commandListCopy.size(); ++index) {
         FadingMessage message = (FadingMessage)BattleScreen.commandListCopy.elementAt(index);
         // Wrapping uses 44 px less than the screen width, which matches the panel inset of 20 px
         // per side plus the text margin.
         message.lines = Fonts.fonts[0].wrapText(message.text, MainCanvas.screenWidth - 44);
         this.entries.addElement(message);
         this.count += message.lines.length;
      }

      // The scroll limit is the text height minus the panel height, plus 35. For example, 20 lines
      // on a 320 px screen give 300 − 260 + 35 = 75. A short list is clamped to 0.
      this.maxScroll = this.count * 15 - (MainCanvas.screenHeight - 60) + 35;
      if(this.maxScroll < 0) {
         this.maxScroll = 0;
      }

      this.scrollTarget = 0;
      this.scrollPos = 0;
   }

   public ListScreen() {
      this.rightButton = new MenuItem2(Strings.fetch(""), new ClearStateTask2(this));
   }

   public final void paint(Graphics graphics) {
      // The battle screen is painted first, so the panel appears on top of it.
      MainCanvas.battleScreen.paint(graphics);
      GameAssets.drawHeaderPanel(graphics, 20, 20, MainCanvas.screenWidth - 40, MainCanvas.screenHeight - 60);
      Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), MainCanvas.screenWidth / 2, 26, 2);
      // The clip keeps the list text inside the panel below the title. The second translate shifts
      // all rows up by the current scroll.
      graphics.setClip(20, 46, MainCanvas.screenWidth - 40, MainCanvas.screenHeight - 90);
      graphics.translate(20, 47);
      graphics.translate(0, -this.scrollPos);
      if(this.entries.size() > 0) {
         GameAssets.drawBox(graphics, 4, this.selectedIndex * 15 + 2, MainCanvas.screenWidth - 49, 15);
      }

      int y = 2;

      // The highlight row and the text rows use the same 15 px step from y = 2, so selectedIndex
      // lines up with a wrapped line.
      for(int index = 0; index < this.entries.size(); ++index) {
         FadingMessage message = (FadingMessage)this.entries.elementAt(index);

         for(int line = 0; line < message.lines.length; ++line) {
            Fonts.fonts[0].drawText(graphics, message.lines[line], 8, y, 0);
            y += 15;
         }
      }

      // The clip is reset to the full screen before super.paint, so anything drawn after the list
      // is not cut to the panel.
      MainCanvas.setupClip(graphics);
      graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      super.paint(graphics);
   }

   public final void handleInput() {
      boolean keyMoved = false;
      if(MainCanvas.isPointerInRect(20, 20, MainCanvas.screenWidth - 40, MainCanvas.screenHeight - 60)) {
         if(MainCanvas.pointerHeld) {
            if(!this.dragActive) {
               this.dragStartScroll = this.scrollPos;
               this.dragActive = true;
            }

            if(Math.abs(MainCanvas.pointerY - MainCanvas.pressY) != 0) {
               // The scroll target follows the pointer's offset from where the press started,
               // measured from the scroll saved when the drag began, and is clamped to
               // 0..maxScroll.
               this.scrollTarget = this.dragStartScroll + (MainCanvas.pointerY - MainCanvas.pressY);
               if(this.scrollTarget < 0) {
                  this.scrollTarget = 0;
               }

               if(this.scrollTarget > this.maxScroll) {
                  this.scrollTarget = this.maxScroll;
               }
            }
         }

         if(MainCanvas.tapReleased) {
            MainCanvas.tapReleased = false;
            // The tapped line is found by adding the scroll to the press position below the 47 px
            // list origin. For example, a scroll of 30 and pressY 92 give (30 + 45) / 15 = 5.
            this.selectedIndex = (this.scrollTarget + MainCanvas.pressY - 47) / 15;
            if(this.selectedIndex > this.count - 1) {
               this.selectedIndex = this.count - 1;
            }

            if(this.selectedIndex < 0) {
               this.selectedIndex = 0;
            }

            this.dragActive = false;
         }
      }

      // Each key flag is cleared when read, so one press moves the selection by exactly one line,
      // clamped to 0..count−1.
      if(MainCanvas.keysPressed[8]) {
         MainCanvas.keysPressed[8] = false;
         ++this.selectedIndex;
         if(this.selectedIndex > this.count - 1) {
            this.selectedIndex = this.count - 1;
         }

         keyMoved = true;
      } else if(MainCanvas.keysPressed[2]) {
         MainCanvas.keysPressed[2] = false;
         --this.selectedIndex;
         if(this.selectedIndex < 0) {
            this.selectedIndex = 0;
         }

         keyMoved = true;
      }

      if(this.scrollPos != this.scrollTarget) {
         // This is fixed-point easing in sixteenths. Four times the gap is added to velocity,
         // velocity/16 moves the position, and the low 4 bits are kept as a remainder. With a gap
         // of 60: velocity 240, the position moves 15 and the remainder is 0. The next gap of 45
         // gives 180, a move of 11 and a remainder of 4.
         this.scrollAccel = this.scrollTarget - this.scrollPos << 2;
         this.scrollVelocity += this.scrollAccel;
         this.scrollPos += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
         if(this.scrollPos < 0) {
            this.scrollPos = 0;
         }

         if(this.scrollPos > this.maxScroll) {
            this.scrollPos = this.maxScroll;
         }
      }

      if(keyMoved) {
         // This is set after the easing step, so it takes effect on the next call. It places the
         // selected line one fifth of the panel height from the top. It is not clamped here, but
         // the easing step clamps scrollPos.
         this.scrollTarget = this.selectedIndex * 15 - (MainCanvas.screenHeight - 60) / 5;
      }

      super.handleInput();
   }

   public final void onExit() {
      MainCanvas.battleScreen.onExit();
      super.onExit();
   }

   public static void initFields() {
   }

   public static void clearFields() {
      instance = null;
   }

   static {
      Bootstrap.init(89);
      initFields();
   }
}
