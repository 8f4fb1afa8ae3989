/*
 * Over the game's network, sends an optional bool for the target's subtype with byte 0 and false.
 */
package game.ui2;

public final class ResetAction12 implements Action {
   private BattleScreen game;

   ResetAction12(BattleScreen game) {
      this.game = game;
   }

   public final void execute() {
      this.game.network.sendOptionalBool(this.game.target.subtype, (byte)0, false);
   }
}
