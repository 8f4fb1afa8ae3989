/*
 * On its own thread, waits while stat 20 is not positive, polling once a second for at most 21
 * seconds, then ends the wait and the loading screen either way.
 */
package game.ui2;

public final class StartupTask extends Thread implements Action {
   private BattleScreen owner;

   StartupTask(BattleScreen ctx) {
      this.owner = ctx;
   }

   @Override
   public final void execute() {
      this.start();
   }

   @Override
   public final void run() {
      if (this.owner.state.stats[20] <= 0) {
         this.owner.progress.startWait();

         for(int i = 0; i < 21 && this.owner.state.stats[20] <= 0; ++i) {
            NetUtil.sleep(1000L);
         }
      }

      this.owner.progress.endWait();
      GameCanvas.endLoading();
   }
}
