/*
 * A command that clears the player's pending action and the target's bubble, then shows the target
 * a tile bubble or a list menu, chosen by its items and max value.
 */
package unnamed;

import java.util.Vector;

public final class CommandDispatcher implements Command2 {

   private GameWorld context;


   CommandDispatcher(GameWorld world) {
      this.context = world;
   }

   @Override
   public final void execute() {
      BattleCanvas battleCanvas = this.context.player;
      battleCanvas.pendingAction = 0;
      this.context.target.bubble = null;
      // With no items, max values 7, 10, 21, 22, 25 and 31 open an empty list menu and any other
      // value gets a bubble for 500; a target with items gets neither.
      if(!this.context.target.hasItems() && this.context.target.getMaxValue() != 7 && this.context.target.getMaxValue() != 10 && this.context.target.getMaxValue() != 22 && this.context.target.getMaxValue() != 31 && this.context.target.getMaxValue() != 21 && this.context.target.getMaxValue() != 25) {
         GameWorld.attachBubble(this.context.target, GameResources.lookupTile(this.context.target.getMaxValue()), 500);
      } else {
         if(!this.context.target.hasItems()) {
            GameWorld.openListMenu(this.context, this.context.target.getMaxValue(), new Vector());
         }

      }
   }
}
