/*
 * Sends the kind of the current battle target, cast to Actor, over the game's network without
 * flushing.
 */
package game.ui2;

public final class ApplyAction implements Action {
   private BattleScreen game;


   ApplyAction(BattleScreen game) {
      this.game = game;
   }

   @Override
	public final void execute() {
      this.game.network.sendShortByteNoFlush(((Actor) this.game.target).kind, 0);
   }
}
