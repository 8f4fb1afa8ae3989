/*
 * Command that shows the tile found for the stored index on the world's target, passing 500 as the
 * delay.
 */
package unnamed;

public final class DelayedShowCommand implements Command2 {
   private GameWorld target;
   private final int index;

   DelayedShowCommand(GameWorld world, int index) {
      this.target = world;
      this.index = index;
   }

   public final void execute() {
      GameWorld.showDelayed(this.target.target, GameResources.lookupTile(this.index), 500);
   }
}
