/*
 * Sends the stored flag value through the owner's network object with code 1, then removes the
 * current overlay.
 */
package game.ui2;

public final class SetFlagAction implements Action {
   private BattleScreen owner;
   private final short flag;


   SetFlagAction(BattleScreen owner, short flag) {
      this.owner = owner;
      this.flag = flag;
   }

   public final void execute() {
      this.owner.network.sendByteShort57(1, this.flag);
      GameCanvas.overlay = null;
   }
}
