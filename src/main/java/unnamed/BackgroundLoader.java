/*
 * Command that starts itself as a thread; run pauses the world's controller while player stat 20
 * is not positive, then resumes it and redraws the canvas.
 */
package unnamed;

public final class BackgroundLoader extends Thread implements Command2 {
   private GameWorld owner;

   BackgroundLoader(GameWorld world) {
      this.owner = world;
   }

   @Override
   public final void execute() {
      this.start();
   }

   @Override
   public final void run() {
      // Waits up to 21 seconds for stat 20 to become positive.
      if (this.owner.player.stats[20] <= 0) {
         this.owner.controller.pause();

         for (int i = 0; i < 21 && this.owner.player.stats[20] <= 0; ++i) {
            GameUtil.sleep(1000L);
         }
      }

      // Runs on both paths, including when pause was never called.
      this.owner.controller.resume();
      GameCanvas.redraw();
   }
}
