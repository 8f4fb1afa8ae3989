/*
 * Stops the build queue, resets its step to zero and clears the canvas overlay.
 */
package unnamed;

public final class ClearInputAction implements Command2 {
   private BuildQueue owner;

   ClearInputAction(BuildQueue owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.running = false;
      this.owner.step = 0;
      GameCanvas.clearOverlay();
   }
}
