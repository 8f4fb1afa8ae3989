/*
 * If the host screen has a target, it is cast to CountdownTimer and sent as two bytes: zero, then
 * the timer's type code.
 */
package game.ui;

public final class HostRequestAction implements Command2 {
   private BattleScreen host;

   HostRequestAction(BattleScreen host) {
      this.host = host;
   }

   public final void execute() {
      if (this.host.target != null) {
         CountdownTimer timer = (CountdownTimer)this.host.target;
         // The byte cast keeps only the low 8 bits of typeCode, so 300 would be sent as 44.
         this.host.font.sendTwoBytesB((byte)0, (byte)timer.typeCode);
      }

   }
}
