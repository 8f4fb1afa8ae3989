/*
 * Command that flushes the packet sender and shows the radar screen aimed at the owner's chapter
 * with zero coordinates. It then clears the battle screen's paused and locked flags.
 */
package game.ui;

public final class ResetTask4 implements Command2 {
   private BattleScreen owner;

   ResetTask4(BattleScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      PacketSender.getInstance().flush();
      RadarScreen.getInstance().show();
      RadarScreen.getInstance().setTarget(this.owner.chapter, 0, 0);
      BattleScreen.paused = false;
      BattleScreen.locked = false;
   }
}
