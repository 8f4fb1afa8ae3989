/*
 * Draws the game's heads-up display and keeps the static state it reads. PAINT places the player's
 * position, name, level, class, HP/MP and an optional countdown in rows below
 * BattleScreen.background, or shows four status lines instead once messagesShown is set.
 * drawScrollingText, drawSun and drawStatusLine add a bouncing text box, an animated sun and a
 * currency line. Key input goes through handleKey into keyLabel, which returns a label and, for a
 * few keys, opens a menu or starts a thread, but only while the play screen is current and no
 * overlay is open. Most state is static: the static initializer calls initDefaults, and after
 * clears the strings and sunImage are null until initDefaults runs again.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import app.ticker.SpeedForm;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HudRenderer implements Action {
   /**
    * When true, PAINT draws statusLine1 to statusLine4 instead of the player's stats; resetStatus
    * blanks those lines and sets this back to false.
    */
   public static boolean messagesShown;
   
   static int angleOffset;
   
   static int angleSpeed;
   
   public static boolean pendingRefresh;
   
   /**
    * Absolute end time in System.currentTimeMillis units; at 0 or any time already past,
    * getRemainingMillis reports 0.
    */
   public static long deadline;
   
   /**
    * Running total raised by advanceElapsedB and shown in menu mode 1; initDefaults leaves it as
    * it is, and only clears zeroes it.
    */
   private static long elapsedB;
   
   /**
    * Running total raised by advanceElapsedA and shown in menu mode 1; both initDefaults and
    * clears reset it to 0.
    */
   private static long elapsedA;
   
   public static int maxAngle;
   
   public static int minAngle;
   
   /**
    * Four rows that initDefaults fills with minAngle, maxAngle, minAngle, maxAngle, which gives
    * -90, 90, -90, 90 with its defaults.
    */
   public static int[][] angleRanges;
   
   public static int pendingCount;
   
   /**
    * Rotation phase of drawSun in degrees; it steps by 4 per call, so it only takes the values 0,
    * 4, up to 356.
    */
   private static int sunAngle;
   
   public static String lastMessage;
   
   public static String titleText;
   
   public static String statusLine1;
   
   public static String statusLine2;
   
   public static String statusLine3;
   
   public static String statusLine4;
   
   public static boolean sunImageLoaded;
   
   public static boolean sunImageRequested;
   
   /**
    * Horizontal offset added to the scrolling text's x; it moves by scrollSpeed on each draw.
    */
   public static int textScrollX;
   
   /**
    * Signed step for textScrollX; drawScrollingText flips its sign at either end, and a value of
    * 0, as set by clears, stops the motion.
    */
   public static int scrollSpeed;
   
   public static Image sunImage;
   
   /**
    * drawSun draws nothing unless this is true; initDefaults and clears both set it to false.
    */
   public static boolean sunVisible;
   
   static {
      // Runs once when the class loads: Loader.init first, then initDefaults, so the fields hold
      // their defaults before any static method is used.
      Loader.init(36);
      initDefaults();
   }
   
   /**
    * Required by Action; does nothing.
    */
   @Override
   public final void execute() {
   }
   
   public static void PAINT(Graphics g) {
      if(GameCanvas.playScreen.target != null) {
         String.valueOf(GameCanvas.playScreen.target.type);
      } 
      PathFollower player;
      // Without a player nothing at all is drawn, not even the status lines.
      if((player = GameCanvas.playScreen.player) == null) {
         return;
      } 
      // Rows are stacked from the bottom edge of the background image in 13-pixel steps (baseY +
      // 4, 17, 30, 43, 56, 69, 82), so a taller background moves every row down.
      int baseY = BattleScreen.background.getHeight();
      Fonts.titleFont.draw(g, TitleAnimator.text, 2, GameCanvas.screenHeight - 46 - 9, 0);
      // Coordinates are divided by 16 using integer division, so posX 50 is shown as 3.
      Fonts.fonts[0].draw(g, String.valueOf(player.posX / 16) + LabelText.label("") + player.posY / 16, 22, 10, 2);
      Fonts.fonts[5].draw(g, LabelText.label("") + player.playerName + LabelText.label("") + GameCanvas.formatNumber(player.getLevelNumber()), 2, baseY + 4, 0);
      // Rank is shown multiplied by 42, so a rank of 2 is shown as 84.
      Fonts.fonts[4].draw(g, LabelText.label("") + player.getClassName() + LabelText.label("") + player.rank * 42, 2, baseY + 43, 0);
      if(!messagesShown) {
         Fonts.fonts[2].draw(g, LabelText.label("") + GameCanvas.formatNumber(player.hp) + LabelText.label("") + GameCanvas.formatNumber(player.maxHp), 2, baseY + 17, 0);
         Fonts.fonts[3].draw(g, LabelText.label("") + GameCanvas.formatNumber(player.mp) + LabelText.label("") + GameCanvas.formatNumber(player.maxMp), 2, baseY + 30, 0);
         if(player.hasTimer) {
            // Whole seconds left, truncated: 59999 ms remaining is shown as 59.
            Fonts.fonts[4].draw(g, String.valueOf(LabelText.label("")) + String.valueOf(getRemainingMillis() / 1000L), GameCanvas.screenWidth / 2, 42, 2);
         } 
         // Menu mode 1 adds four rows with getRemainingTime, the AutomationThread2 values and both
         // elapsed totals.
         if(ScreenMode.menuMode == 1) {
            Fonts.fonts[0].draw(g, LabelText.label("") + getRemainingTime() + LabelText.label("") + AutomationThread2.threshold, 2, baseY + 56, 0);
            Fonts.fonts[0].draw(g, LabelText.label("") + AutomationThread2.sessionCount, 2, baseY + 69, 0);
            Fonts.fonts[0].draw(g, LabelText.label("") + AutomationThread2.getRemainingTime(), 2, baseY + 82, 0);
            Fonts.fonts[0].draw(g, LabelText.label("") + GameCanvas.formatNumber(elapsedA), GameCanvas.screenWidth / 2, 16, 2);
            Fonts.fonts[0].draw(g, LabelText.label("") + GameCanvas.formatNumber(elapsedB), GameCanvas.screenWidth / 2, 29, 2);
         } 
         if(ScreenMode.menuMode == 2) {
            // Draws sunImage 50 pixels in from the right edge. If Image.createImage failed in
            // initDefaults, the field keeps its earlier value, and drawImage throws
            // NullPointerException when that value is null.
            g.drawImage(sunImage, GameCanvas.screenWidth - 50, GameCanvas.screenHeight / 2 - 15, 0);
         } 
         // On every frame the play screen's target is set to MenuTask.activeGame whenever one is
         // set and differs from the current target.
         if(MenuTask.activeGame != null && GameCanvas.playScreen.target != MenuTask.activeGame) {
            GameCanvas.playScreen.target = MenuTask.activeGame;
         } 
      } else {
         // Two lines are centred near the bottom (32 and 45 pixels up) and two near the top (y 17
         // and 30).
         Fonts.fonts[0].draw(g, statusLine1, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 32, 2);
         Fonts.fonts[0].draw(g, statusLine2, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 45, 2);
         Fonts.fonts[0].draw(g, statusLine3, GameCanvas.screenWidth / 2, 17, 2);
         Fonts.fonts[0].draw(g, statusLine4, GameCanvas.screenWidth / 2, 30, 2);
      } 
   }
   
   public static void drawScrollingText(Graphics g) {
      // The two offset fills of the border colour give a frame with notched corners; the inner
      // fill then covers everything except a 1-pixel border.
      g.setColor(7961465);
      g.fillRect(21, 11, 88, 16);
      g.fillRect(20, 12, 90, 14);
      g.setColor(30611);
      g.fillRect(21, 12, 88, 14);
      // Clips to the 88-by-16 box so the text that scrolls past its edges is cut off.
      g.setClip(21, 11, 88, 16);
      String text = CipherWorker.decrypt("");
      int textWidth;
      // text wider than the box bounces back and forth
      if((textWidth = Fonts.fonts[0].stringWidth(text)) > 88) {
         textScrollX -= scrollSpeed;
         // Bounces only when the text is wider than 88 pixels. For a width of 120 the limit is
         // (120 - 88) / 2 + 5 = 21; with speed 1 the offset runs 0, -1 … -22, flips at -22, climbs
         // to 22, flips again, and so swings between -22 and 22.
         if(MathUtil.absInt(textScrollX) > (textWidth - 88) / 2 + 5) {
            scrollSpeed = -scrollSpeed;
         } 
      } 
      Fonts.fonts[0].draw(g, text, 120 + textScrollX, BattleScreen.background.getHeight() - 9, 0);
      // Sets the clip to a 300-by-300 area starting at -100,-100 so later drawing isn't confined
      // to the box.
      g.setClip(-100, -100, 300, 300);
   }
   
   // animated sun: pulsing rings, rotating arcs, orbiting dots, rays and a glowing core
   public static void drawSun(Graphics g, int centerX, int centerY) {
      // Returns before advancing sunAngle, so the animation pauses while the sun is hidden.
      if(!sunVisible) {
         return;
      } 
      // Wraps after 90 calls, which is one full cycle of the rings, arcs and dots.
      if((sunAngle += 4) >= 360) {
         sunAngle -= 360;
      } 
      int angle = sunAngle;
      // Folds angle % 48 into a triangle wave from 0 up to 24 and back down. For angle 36: 36 % 48
      // = 36, which folds to 12, so grow is 3 and the radii are 61, 53 and 43.
      int pulse = angle % 48;
      if(pulse > 24) {
         pulse = 48 - pulse;
      } 
      int grow = pulse / 4;
      int outerRadius = 58 + grow;
      int midRadius = outerRadius - 8;
      int innerRadius = outerRadius - 18;
      // Because angle is a multiple of 4, the halo offset takes the values 8 to 28, so the faint
      // outer ring keeps expanding and then snaps back in.
      int haloOffset = 8 + angle % 24;
      g.setColor(90, 35, 5);
      g.drawArc(centerX - outerRadius - haloOffset, centerY - outerRadius - haloOffset, (outerRadius + haloOffset) * 2, (outerRadius + haloOffset) * 2, 0, 360);
      g.setColor(255, 110, 10);
      g.drawArc(centerX - outerRadius, centerY - outerRadius, outerRadius * 2, outerRadius * 2, 0, 360);
      g.setColor(255, 220, 80);
      g.drawArc(centerX - midRadius, centerY - midRadius, midRadius * 2, midRadius * 2, 0, 360);
      g.setColor(180, 70, 10);
      g.drawArc(centerX - innerRadius, centerY - innerRadius, innerRadius * 2, innerRadius * 2, 0, 360);
      // Twelve 14-degree arcs spaced 30 degrees apart, with alternating colours, turn at twice the
      // base rate just outside the outer ring.
      for(int k = 0; k < 12; k++) {
         int arcStart = (angle * 2 + k * 30) % 360;
         g.setColor(k % 2 == 0?255:220, k % 2 == 0?230:120, 40);
         g.drawArc(centerX - outerRadius - 3, centerY - outerRadius - 3, (outerRadius + 3) * 2, (outerRadius + 3) * 2, arcStart, 14);
      } 
      // Eight 22-degree arcs on the middle ring turn the opposite way at three times the base
      // rate.
      for(int k = 0; k < 8; k++) {
         int arcStart = (360 - angle * 3 + k * 45) % 360;
         g.setColor(255, 90, 15);
         g.drawArc(centerX - midRadius, centerY - midRadius, midRadius * 2, midRadius * 2, arcStart, 22);
      } 
      for(int k = 0; k < 8; k++) {
         // Each of the eight dots circles the middle ring at three times the base rate; two
         // smaller, darker dots 6 and 12 degrees behind it form a tail.
         int dotAngle = (angle * 3 + k * 45) % 360;
         // Converts degrees to radians for Math.cos and Math.sin; the results are truncated to int
         // pixel offsets.
         double tailRad = (dotAngle - 12) * 3.1415926 / 180.0;
         int tailX = centerX + (int)(Math.cos(tailRad) * midRadius);
         int tailY = centerY + (int)(Math.sin(tailRad) * midRadius);
         g.setColor(130, 50, 5);
         g.fillArc(tailX - 2, tailY - 2, 4, 4, 0, 360);
         double trailRad = (dotAngle - 6) * 3.1415926 / 180.0;
         int trailX = centerX + (int)(Math.cos(trailRad) * midRadius);
         int trailY = centerY + (int)(Math.sin(trailRad) * midRadius);
         g.setColor(220, 100, 10);
         g.fillArc(trailX - 2, trailY - 2, 5, 5, 0, 360);
         double headRad = dotAngle * 3.1415926 / 180.0;
         int headX = centerX + (int)(Math.cos(headRad) * midRadius);
         int headY = centerY + (int)(Math.sin(headRad) * midRadius);
         g.setColor(255, 90, 10);
         g.fillArc(headX - 4, headY - 4, 8, 8, 0, 360);
         g.setColor(255, 200, 50);
         g.fillArc(headX - 3, headY - 3, 6, 6, 0, 360);
         g.setColor(255, 255, 210);
         g.fillArc(headX - 1, headY - 1, 3, 3, 0, 360);
      } 
      for(int k = 0; k < 4; k++) {
         // Four rays 90 degrees apart turn backwards at four times the base rate. Each has a
         // centre line whose tip grows with the pulse and two side strokes 0.08 rad to either
         // side, reaching outerRadius + 12.
         double rad = (360 - angle * 4 + k * 90) % 360 * 3.1415926 / 180.0;
         int baseX = centerX + (int)(Math.cos(rad) * (outerRadius + 3));
         int baseY = centerY + (int)(Math.sin(rad) * (outerRadius + 3));
         int tipX = centerX + (int)(Math.cos(rad) * (outerRadius + 18 + grow));
         int tipY = centerY + (int)(Math.sin(rad) * (outerRadius + 18 + grow));
         int leftX = centerX + (int)(Math.cos(rad + 0.08) * (outerRadius + 12));
         int leftY = centerY + (int)(Math.sin(rad + 0.08) * (outerRadius + 12));
         int rightX = centerX + (int)(Math.cos(rad - 0.08) * (outerRadius + 12));
         int rightY = centerY + (int)(Math.sin(rad - 0.08) * (outerRadius + 12));
         g.setColor(255, 230, 120);
         g.drawLine(baseX, baseY, tipX, tipY);
         g.setColor(255, 120, 20);
         g.drawLine(baseX, baseY, leftX, leftY);
         g.drawLine(baseX, baseY, rightX, rightY);
      } 
      for(int k = 0; k < 8; k++) {
         // Eight spokes run from radius 10 out to the inner ring and turn backwards at twice the
         // base rate.
         double rad = (360 - angle * 2 + k * 45) % 360 * 3.1415926 / 180.0;
         int startX = centerX + (int)(Math.cos(rad) * 10.0);
         int startY = centerY + (int)(Math.sin(rad) * 10.0);
         int endX = centerX + (int)(Math.cos(rad) * innerRadius);
         int endY = centerY + (int)(Math.sin(rad) * innerRadius);
         g.setColor(130, 60, 10);
         g.drawLine(startX, startY, endX, endY);
      } 
      // The core radius is 5 to 8, since grow / 2 is 0 to 3. The core is filled in layers from
      // dark to bright, each one smaller, so the brightest point ends up on top.
      int coreRadius = 5 + grow / 2;
      g.setColor(100, 35, 5);
      g.fillArc(centerX - coreRadius - 4, centerY - coreRadius - 4, (coreRadius + 4) * 2, (coreRadius + 4) * 2, 0, 360);
      g.setColor(255, 100, 10);
      g.fillArc(centerX - coreRadius - 2, centerY - coreRadius - 2, (coreRadius + 2) * 2, (coreRadius + 2) * 2, 0, 360);
      g.setColor(255, 210, 50);
      g.fillArc(centerX - coreRadius, centerY - coreRadius, coreRadius * 2, coreRadius * 2, 0, 360);
      g.setColor(255, 255, 220);
      g.fillArc(centerX - 2, centerY - 2, 4, 4, 0, 360);
   }
   
   /**
    * Returns the amount of the first portrait unit whose template has unitClass 3 to 7 and whose
    * count is positive, or -1 when there is no player or no such unit.
    */
   public static long getRemainingTime() {
      long result = -1L;
      PathFollower player;
      if((player = GameCanvas.playScreen.player) != null) {
         for(int index = 0; index < player.portraits.size(); ++index) {
            Unit2 unit;
            ItemData2 template;
            // Expects findUnitTemplate to return a template for every templateId; a null result
            // would throw here.
            if((template = GameAssets.findUnitTemplate((unit = (Unit2) player.portraits.elementAt(index)).templateId)).unitClass == 3 || template.unitClass == 4 || template.unitClass == 5 || template.unitClass == 6 || template.unitClass == 7) {
               if(unit.count > 0) {
                  result = unit.amount;
                  break;
               } 
               continue;
            } 
         } 
      } 
      return result;
   }
   
   public static void startCountdown(int key) {
      // Only keys 84 and 123 start a countdown, and only when the player has no timer; this needs
      // a non-null player.
      if(key != 84 && key != 123 || GameCanvas.playScreen.player.hasTimer) {
         return;
      } 
      // Key 84 sets the end 60 seconds from now and 123 sets it 30 seconds from now; calling again
      // restarts the countdown from the current time.
      deadline = key == 84?System.currentTimeMillis() + 60000L:System.currentTimeMillis() + 30000L;
   }
   
   private static long getRemainingMillis() {
      long remaining = 0L;
      // Reads the clock twice, so the result can be a little below the deadline minus the time
      // checked.
      if(deadline > System.currentTimeMillis()) {
         remaining = deadline - System.currentTimeMillis();
      } 
      return remaining;
   }
   
   public static void handleKey(int key) {
      // Calls keyLabel only for its side effects; its label is discarded.
      keyLabel(key);
      // Key 42 turns off Sound and ServerTask and zeroes pendingCount even when keyLabel returned
      // null because another screen or an overlay was active.
      if(key == 42) {
         Sound.enabled = false;
         ServerTask.running = false;
         pendingCount = 0;
      } 
   }
   
   public static String keyLabel(int key) {
      // Returns null, and no key has any effect, unless the play screen is current and no overlay
      // is open; loadScreen sets an overlay.
      if(GameCanvas.overlay == null && GameCanvas.screen == GameCanvas.playScreen) {
         switch(key) {
         case 8:
            return Strings.get("");
         case 9:
            return Strings.get("");
         case 10:
            return Strings.get("");
         case 13:
            return Strings.get("");
         case 27:
            return Strings.get("");
         case 32:
            // Opens menu screen 0 before returning its label.
            MenuScreen.openScreen(0);
            return Strings.get("");
         case 42:
            // Keys 42 and 90 both stop NameCheckThread.
            NameCheckThread.running = false;
            return Strings.get("");
         case 48:
            return Strings.get("");
         case 49:
            return Strings.get("");
         case 50:
            return Strings.get("");
         case 51:
            return Strings.get("");
         case 52:
            return Strings.get("");
         case 53:
            return Strings.get("");
         case 54:
            return Strings.get("");
         case 55:
            return Strings.get("");
         case 56:
            return Strings.get("");
         case 57:
            return Strings.get("");
         case 65:
            return Strings.get("");
         case 66:
            return Strings.get("");
         case 67:
            return Strings.get("");
         case 68:
            return Strings.get("");
         case 69:
            return Strings.get("");
         case 70:
            return Strings.get("");
         case 71:
            return Strings.get("");
         case 72:
            return Strings.get("");
         case 73:
            return Strings.get("");
         case 74:
            return Strings.get("");
         case 75:
            return Strings.get("");
         case 76:
            return Strings.get("");
         case 77:
            return Strings.get("");
         case 78:
            return Strings.get("");
         case 79:
            return Strings.get("");
         case 80:
            return Strings.get("");
         case 81:
            return Strings.get("");
         case 82:
            return Strings.get("");
         case 83:
            return Strings.get("");
         case 84:
            return Strings.get("");
         case 85:
            return Strings.get("");
         case 86:
            return Strings.get("");
         case 87:
            return Strings.get("");
         case 88:
            return Strings.get("");
         case 89:
            return Strings.get("");
         case 90:
            NameCheckThread.running = false;
            return Strings.get("");
         // Runs a new NameCheckThread(0) through its execute method.
         case 97:
            (new NameCheckThread(0)).execute();
            return Strings.get("");
         case 98:
            return Strings.get("");
         case 99:
            return Strings.get("");
         case 100:
            return Strings.get("");
         case 101:
            return Strings.get("");
         // Keys 102 and 103 each start a new AnimationThread2, with 1 and 0 respectively.
         case 102:
            (new AnimationThread2(1)).start();
            return Strings.get("");
         case 103:
            (new AnimationThread2(0)).start();
            return Strings.get("");
         case 104:
            return Strings.get("");
         case 105:
            return Strings.get("");
         case 106:
            return Strings.get("");
         case 107:
            return Strings.get("");
         case 108:
            return Strings.get("");
         case 109:
            return Strings.get("");
         case 110:
            return Strings.get("");
         case 111:
            return Strings.get("");
         case 112:
            return Strings.get("");
         case 113:
            return Strings.get("");
         case 114:
            return Strings.get("");
         case 115:
            return Strings.get("");
         case 116:
            return Strings.get("");
         case 117:
            return Strings.get("");
         case 118:
            return Strings.get("");
         case 119:
            return Strings.get("");
         case 120:
            return Strings.get("");
         case 121:
            return Strings.get("");
         case 122:
            return Strings.get("");
         default:
            // Any unlisted key gets a label that wraps its numeric code.
            return Strings.get("") + key + Strings.get("");
         } 
      } else {
         return null;
      } 
   }
   
   public static String parseTitle() {
      String empty = "";
      String[] parts;
      // String.split treats the separator as a regular expression; text with fewer than five
      // fields throws ArrayIndexOutOfBoundsException when parts[4] is read.
      String first = (parts = GameCanvas.playScreen.player.statusInfo.text.split(Strings.get("")))[1];
      String second = parts[4];
      return first + Strings.get("") + second;
   }
   
   public static void resetStatus() {
      // Changes nothing unless messages are shown, so the lines are blanked only once per shown
      // set.
      if(messagesShown) {
         statusLine1 = "";
         statusLine2 = "";
         statusLine3 = "";
         statusLine4 = "";
         messagesShown = false;
      } 
   }
   
   public static void advanceElapsedA(int amount) {
      elapsedA += amount;
   }
   
   public static void advanceElapsedB(int amount) {
      elapsedB += amount;
   }
   
   public static void drawStatusLine(Graphics g) {
      int x = GameCanvas.screenWidth / 2;
      int fontIndex = 2;
      int anchor = 2;
      // The play screen uses font 5; every other screen uses font 2. Both cases are centred on the
      // screen.
      if(GameCanvas.screen == GameCanvas.playScreen) {
         x = GameCanvas.screenWidth / 2;
         fontIndex = 5;
         anchor = 2;
      } 
      PathFollower player;
      // Expects the play screen to have a player; a copper value of -1 hides the currency line.
      if((player = GameCanvas.playScreen.player).copper == -1) {
         return;
      } 
      Fonts.fonts[fontIndex].draw(g, GameCanvas.formatNumber(player.gold) + LabelText.label("") + GameCanvas.formatNumber(player.silver) + LabelText.label("") + GameCanvas.formatNumber(player.copper), x, GameCanvas.screenHeight - 16, anchor);
   }
   
   public static void addMessage(String message) {
      // Appends the message to the BattleScreen.enemies vector.
      BattleScreen.enemies.addElement(message);
   }
   
   public static void sendMessage(String message) {
      GameCanvas.playScreen.addMessage(message);
   }
   
   public static void showMessage(String message) {
      lastMessage = message;
      // Keeps the message as lastMessage and also writes it to standard output.
      System.out.println(message);
      // The message must be non-null. If it contains the marker text, a GameLoader is run on the
      // GameCanvas instance.
      if(message.contains(Strings.get(""))) {
         (new GameLoader(GameCanvas.instance)).execute();
      } 
   }
   
   public static void logValue(int value) {
      System.out.println(CipherWorker.decrypt("") + String.valueOf(value));
   }
   
   public static String getVersion() {
      int flag = 1;
      // Returns the current SpeedForm.index as a string.
      return String.valueOf(SpeedForm.index);
   }
   
   public static void loadScreen(String text, boolean modal) {
      // Sets modal before showMenu so the dialog is built with the new setting; the single menu
      // item runs a ClearCommand.
      GameCanvas.dialogBox.modal = modal;
      GameCanvas.dialogBox.showMenu(text, new MenuItem(Strings.get(""), new ClearCommand()), null, null);
      // Installs the dialog as the overlay; keyLabel returns null until the overlay is cleared.
      GameCanvas.overlay = GameCanvas.dialogBox;
   }
   
   public static void initDefaults() {
      sunVisible = false;
      sunAngle = 0;
      pendingCount = 0;
      textScrollX = 0;
      scrollSpeed = 1;
      sunImageRequested = false;
      sunImageLoaded = false;
      pendingRefresh = false;
      angleOffset = -30;
      angleSpeed = 1;
      deadline = 0L;
      elapsedA = 0L;
      messagesShown = false;
      minAngle = -90;
      maxAngle = 90;
      // Built after minAngle and maxAngle are assigned, because every row copies their current
      // values.
      angleRanges = new int[][]{{minAngle, maxAngle, minAngle, maxAngle}, {minAngle, maxAngle, minAngle, maxAngle}, {minAngle, maxAngle, minAngle, maxAngle}, {minAngle, maxAngle, minAngle, maxAngle}};
      statusLine1 = "";
      statusLine2 = "";
      statusLine3 = "";
      statusLine4 = "";
      lastMessage = "";
      try {
         // If loading fails, the exception is ignored and sunImage keeps whatever value it had
         // before.
         sunImage = Image.createImage(Strings.get(""));
      } catch (Exception e) {
      } 
   }
   
   /**
    * Nulls the strings, sunImage and angleRanges and zeroes the counters, including the scroll
    * speed; initDefaults must run again before PAINT or drawScrollingText uses them.
    */
   public static void clears() {
      lastMessage = null;
      titleText = null;
      statusLine1 = null;
      statusLine2 = null;
      statusLine3 = null;
      statusLine4 = null;
      minAngle = 0;
      maxAngle = 0;
      angleRanges = null;
      messagesShown = false;
      elapsedA = 0L;
      elapsedB = 0L;
      deadline = 0L;
      angleOffset = 0;
      angleSpeed = 0;
      pendingRefresh = false;
      sunImageLoaded = false;
      sunImageRequested = false;
      textScrollX = 0;
      scrollSpeed = 0;
      pendingCount = 0;
      sunImage = null;
      sunAngle = 0;
      sunVisible = false;
   }
    public static boolean active;
    public static String callType;
    public static boolean dialogsBlocked;
    public boolean paused;
    public int[] slotCounts;
    public static String taskTitle;
    public void endWait() {}
    /**
     * Clears pendingRefresh, the same flag that initDefaults and clears reset to false.
     */
    public static void onKeyInput() {
        pendingRefresh = false;
    }
    public void startWait() {}
}
