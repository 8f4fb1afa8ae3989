/*
 * A thread that polls while AppState.active holds. Each round clears the last HUD message and the
 * overlay, sends pendingMode and pendingLevel, waits for an overlay to appear and then checks the
 * reply text. A matching reply resets the HUD status and ends the thread; otherwise it sleeps 100
 * ms and repeats, and an exception just starts the next round. Loading the class configures
 * Bootstrap and zeroes both pending values.
 */
package game.ui2;

public class WatchdogThread extends Thread implements Action {
   public static int pendingMode;
   public static int pendingLevel;

   public final void execute() {
   }

   public final void run() {
      int unusedCounter = -8;

      while(AppState.active) {
         try {
            HudRenderer.lastMessage = "";
            GameCanvas.overlay = null;
            // pendingMode is narrowed to a byte and pendingLevel to a short, so values above 127
            // and 32767 wrap around.
            PacketSender.getInstance().sendByteShortPair((byte)pendingMode, (short)pendingLevel);
            GameCanvas.overlay = null;

            // wait up to 50 * 50 ms for a reply
            for(int i = 0; i < 50 && GameCanvas.overlay == null; ++i) {
               Thread.sleep(50L);
            }

            // Which reply text ends the loop depends on whether watchedNames holds the decoded
            // entry.
            if (GridMapScreen.watchedNames.contains(Strings.decode(""))) {
               if (HudRenderer.lastMessage.contains(Strings.decode(""))) {
                  HudRenderer.resetStatus();
                  return;
               }
            } else if (HudRenderer.lastMessage.contains(Strings.decode(""))) {
               HudRenderer.resetStatus();
               return;
            }

            Thread.sleep(100L);
         } catch (Exception e) {
         }
      }

   }

   static {
      Bootstrap.configure(3);
      resetState();
   }

   public static void resetState() {
      pendingMode = 0;
      pendingLevel = 0;
   }

   public static void clears() {
      pendingMode = 0;
      pendingLevel = 0;
   }
}
