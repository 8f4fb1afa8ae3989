/*
 * Runs an automatic battle loop on its own thread. execute flips the static running flag and
 * starts the thread when the flag turns on. run then polls every 200 ms for as long as
 * Flags.running holds. On each pass on the battle screen it picks a nearby entity through
 * findTarget, may send a count-based command when the player is not busy, and then sends one
 * packet per slot against that target. The public static flags are reset together by initFields
 * and clearFields.
 */
package game.ui;

public class BotThread extends Thread implements Command2 {
   public static boolean enabled;
   public static boolean running;
   private Widget target = null;
   public static boolean attacking;

   @Override
   public final void execute() {
      // Each call flips the flag, and only a call that turns it on starts the thread.
      running = !running;
      if(running) {
         this.start();
      }

   }

   @Override
   public final void run() {
      // The slot count comes from the player's area when the thread starts, so a later change of
      // area does not resize the loop.
      int slotCount = CodeTables.labels[MainCanvas.battleScreen.player.area].length;

      // The loop tests Flags.running rather than this class's running flag, so it keeps going
      // until that global flag drops.
      while(Flags.running) {
         try {
            Thread.sleep(200L);
            // The short-circuit means findTarget only runs while the battle screen is showing, and
            // it refreshes target before the slot loop below uses it.
            if(MainCanvas.currentScreen == MainCanvas.battleScreen && this.findTarget()) {
               Thread.sleep(100L);
               if(!MainCanvas.battleScreen.player.busy) {
                  // Index 123 is tried first and 84 only when 123 has none left. If both counts
                  // are below 1, a label is shown over the player for 70 instead.
                  if(MainCanvas.battleScreen.player.counts[123] > 0) {
                     PacketSender.getInstance().sendByteCmd22(123);
                     SunScreen.startCountdown(123);
                  } else if(MainCanvas.battleScreen.player.counts[84] > 0) {
                     PacketSender.getInstance().sendByteCmd22(84);
                     SunScreen.startCountdown(84);
                  } else if(MainCanvas.battleScreen.player.counts[84] < 1 && MainCanvas.battleScreen.player.counts[123] < 1) {
                     BattleScreen.setLabel(MainCanvas.battleScreen.player, CipherWorker.decrypt(""), 70);
                  }
               }

               for(int slot = 0; slot < slotCount; ++slot) {
                  if(!this.isExcluded(slot - 4)) {
                     PacketSender.getInstance().sendShortByteC(this.target.typeCode, (byte)slot);
                     sleep(15L);
                  }
               }
            }
         } catch (Exception e) {
         }
      }

   }

   /**
    * Takes the first entity in list order that is active, not of kind 3, not the player, and
    * within 60 units, so the match is not always the nearest one. Squared distances avoid a square
    * root: dx 30 and dy 50 give 900 + 2500 = 3400, which is within 3600 and accepted.
    */
   private boolean findTarget() {
      int range = 60;
      int rangeSquared = range * range;
      short playerX = ((Widget)MainCanvas.battleScreen.player).originX;
      short playerY = ((Widget)MainCanvas.battleScreen.player).originY;

      for(int index = 0; index < MainCanvas.battleScreen.entities.size(); ++index) {
         Widget entity = (Widget)MainCanvas.battleScreen.entities.elementAt(index);
         if(entity.active && entity.kind != 3 && entity != MainCanvas.battleScreen.player && (entity.originX - playerX) * (entity.originX - playerX) + (entity.originY - playerY) * (entity.originY - playerY) <= rangeSquared) {
            this.target = entity;
            attacking = true;
            return true;
         }
      }

      // When nothing qualifies, both target and attacking are cleared so no stale target is kept.
      this.target = null;
      attacking = false;
      return false;
   }

   public final boolean isExcluded(int value) {
      byte[][] table = new byte[][]{};
      int length = table[MainCanvas.battleScreen.player.area].length;

      for(int index = 0; index < length; ++index) {
         if(value == table[MainCanvas.battleScreen.player.area][index]) {
            return true;
         }
      }

      return false;
   }

   /**
    * initFields and clearFields set the same three flags to false.
    */
   public static void initFields() {
      enabled = false;
      running = false;
      attacking = false;
   }

   public static void clearFields() {
      enabled = false;
      running = false;
      attacking = false;
   }

   static {
      Bootstrap.init(52);
      initFields();
   }
}
