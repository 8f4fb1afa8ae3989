/*
 * Toggles a background loop that repeatedly acts on a nearby entity. Each pass of the loop sleeps
 * 200 ms. If the game screen is current and findTarget locates an entity, the loop may first send
 * a command for item 123 or 84 when the player has nothing pending. It then sends one command per
 * label index that isBlocked does not exclude. The loop condition is ActionThread4.running, not
 * this class's running flag. An exception in a pass is swallowed, so the next pass still runs.
 */
package unnamed;

public class AutoActionThread extends Thread implements Command2 {

   public static boolean stopped;
   public static boolean running;
   private UiElement target = null;
   public static boolean targetFound;
   static {
      Loader.register(52);
      initStatics();
   }

   @Override
   public final void execute() {
      running = !running;
      if (running) {
         this.start();
      }
   }

   @Override
   public final void run() {
      // The row length is read once when the thread starts, so every later pass reuses it even if
      // labelIndex changes.
      int len = LookupTables.labelTable[GameCanvas.gameScreen.player.labelIndex].length;
      while (ActionThread4.running) {
         try {
            Thread.sleep(200L);
            // findTarget stores the entity in target as a side effect, and the send loop below
            // reads target.levelLimit, so it must run first.
            if (GameCanvas.currentScreen == GameCanvas.gameScreen && this.findTarget()) {
               Thread.sleep(100L);
               if (!GameCanvas.gameScreen.player.hasPending) {
                  // Item 123 takes priority over 84. If neither count is positive, a bubble is
                  // shown over the player instead.
                  if (GameCanvas.gameScreen.player.counts[123] > 0) {
                     PacketSender.getInstance().sendShortCommand75((short) (123));
                     GameOverlay.startCountdown(123);
                  } else if (GameCanvas.gameScreen.player.counts[84] > 0) {
                     PacketSender.getInstance().sendShortCommand75((short) (84));
                     GameOverlay.startCountdown(84);
                  } else if (GameCanvas.gameScreen.player.counts[84] < 1 && GameCanvas.gameScreen.player.counts[123] < 1) {
                     GameWorld.attachBubble(GameCanvas.gameScreen.player, Messages.get(""), 70);
                  }
               }

               for (int index = 0; index < len; index++) {
                  // The code checked is shifted by four, so index 4 tests code 0 and indices 0 to
                  // 3 test negative codes.
                  if (!this.isBlocked(index - 4)) {
                     PacketSender.getInstance().sendShortByteCommand6(target.levelLimit, (byte) index);
                     // Sends are spaced 15 ms apart within one pass.
                     Thread.sleep(15L);
                  }
               }
            }
         } catch (Exception e) {
         }
      }
   }

   // Picks the first active entity within range of the player.
   private boolean findTarget() {
      int range = 60;
      // Squared distances avoid a square root: a range of 60 gives 3600, so dx 36 and dy 48 (1296
      // + 2304) still counts.
      int range2 = range * range;
      short targetX = ((Actor) GameCanvas.gameScreen.player).viewX;
      short targetY = ((Actor) GameCanvas.gameScreen.player).viewY;
      for (int i = 0; i < GameCanvas.gameScreen.entities.size(); i++) {
         UiElement el = (UiElement) GameCanvas.gameScreen.entities.elementAt(i);
         // Skips inactive entities, entities with cursorPhase 3, and the player itself. The first
         // match in list order wins, not the nearest one.
         if (el.active && el.cursorPhase != 3 && el != GameCanvas.gameScreen.player) {
            int diffX = el.viewX - targetX;
            int diffY = el.viewY - targetY;
            if (diffX * diffX + diffY * diffY <= range2) {
               target = el;
               targetFound = true;
               return true;
            }
         }
      }

      target = null;
      targetFound = false;
      return false;
   }

   public final boolean isBlocked(int code) {
      byte[][] blockTable = {};
      int len = blockTable[GameCanvas.gameScreen.player.labelIndex].length;
      // A linear scan of the row for the player's labelIndex, returning true on the first equal
      // entry.
      for (int idx = 0; idx < len; ++idx) {
         if (code == blockTable[GameCanvas.gameScreen.player.labelIndex][idx]) {
            return true;
         }
      }

      return false;
   }

   public static void initStatics() {
      stopped = false;
      running = false;
      targetFound = false;
   }

   public static void resetStatics() {
      stopped = false;
      running = false;
      targetFound = false;
   }
}
