/*
 * A background loop started by execute, which first sets GameOverlay.messageMode. Each pass clears
 * GameOverlay.lastOutput, applies game action 116, waits for an overlay, then searches the output
 * for a message text. A match calls GameOverlay.onComplete and ends the loop, as does clearing
 * messageMode.
 */
package unnamed;

public class PollingThread extends Thread implements Command2 {
   public static String token;

   @Override
   public final void execute() {
      GameOverlay.messageMode = true;
      this.start();
   }

   @Override
   public final void run() {
      while(GameOverlay.messageMode) {
         try {
            GameOverlay.lastOutput = "";
            GameCanvas.gameScreen.applyAction(116);

            int i;
            // Polls up to 30 times at 100 ms, about 3 s, for an overlay to appear.
            for(i = 0; i < 30 && GameCanvas.overlay == null; ++i) {
               Thread.sleep(100L);
            }

            Thread.sleep(100L);
            if(GameOverlay.lastOutput.contains(Messages.text(""))) {
               GameOverlay.onComplete();
               break;
            }
         } catch (Exception e) {
         }
      }

   }

   public static void cinitclone() {
      token = CipherTableWorker.decryptString("");
   }

   public static void clears() {
      token = null;
   }

   static {
      Loader.init(69);
      cinitclone();
   }
}
