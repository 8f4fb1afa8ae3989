/*
 * When executed, sets HudRenderer.messagesShown and starts this thread. Each pass of the loop
 * clears the last message, requests action 116 from the play screen, and waits for an overlay. The
 * loop ends when the last message contains the decoded text or when messagesShown turns false.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public class PollThread extends Thread implements Action {
   public static String expectedReply;

   @Override
   public final void execute() {
      HudRenderer.messagesShown = true;
      this.start();
   }

   @Override
   public final void run() {
      while(HudRenderer.messagesShown) {
         try {
            HudRenderer.lastMessage = "";
            GameCanvas.playScreen.performAction(116);

            // wait up to about 3 seconds for an overlay to appear
            for(int i = 0; i < 30 && GameCanvas.overlay == null; ++i) {
               Thread.sleep(100L);
            }

            Thread.sleep(100L);
            // On a match, the status is reset and the thread returns. Any exception, including an
            // interrupt during sleep, is swallowed and the loop repeats.
            if(HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))) {
               HudRenderer.resetStatus();
               return;
            }
         } catch (Exception e) {
         }
      }

   }

   static {
      Bootstrap.init(69);
      cinitclone();
   }

   /**
    * The static initializer calls this once after Bootstrap.init; clears sets expectedReply back
    * to null.
    */
   public static void cinitclone() {
      expectedReply = Strings.get("");
   }

   public static void clears() {
      expectedReply = null;
   }
}
