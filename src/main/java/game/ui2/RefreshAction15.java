/*
 * Sends the current battle target's actorId through sendShortAfterReset, and the cast requires the
 * target to be an Actor.
 */
package game.ui2;

public final class RefreshAction15 implements Action {
   private BattleScreen game;


   RefreshAction15(BattleScreen game) {
      this.game = game;
   }

   @Override
   public final void execute() {
      this.game.network.sendShortAfterReset(((Actor) this.game.target).actorId);
   }
}
