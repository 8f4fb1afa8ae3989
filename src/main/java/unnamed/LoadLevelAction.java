/*
 * Sets the screen target's state to the tile looked up from the stored index, passing 500.
 */
package unnamed;

public final class LoadLevelAction implements Command2 {
   private GameWorld screen;
   private final int tileIndex;

   LoadLevelAction(GameWorld screen, int tileIndex) {
      this.screen = screen;
      this.tileIndex = tileIndex;
   }

   public final void execute() {
      GameWorld.setState(this.screen.target, GameResources.lookupTile(this.tileIndex), 500);
   }
}
