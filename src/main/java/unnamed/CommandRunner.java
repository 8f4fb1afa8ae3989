/*
 * Command that checks the battle screen's action count and gold against the cost of the item under
 * the inventory cursor, and only when both checks pass starts a thread that sends command 7 once
 * or ten times.
 */
package unnamed;

public final class CommandRunner extends Thread implements Command2 {
   private InventoryScreen owner;
   private int mode;

   CommandRunner(InventoryScreen screen, int mode) {
      this.owner = screen;
      this.mode = mode;
   }

   @Override
   public final void execute() {
      if (((BattleCanvas) GameCanvas.gameScreen.currentScreen).actionCount == 0) {
         GameCanvas.showMessageQuiet(Messages.decode(""));
      } else if (GameCanvas.gameScreen.currentScreen.gold < LookupTables.lookupByte(this.owner.cursor, GameState.effectTypes[this.owner.cursor])) {
         GameCanvas.showMessageQuiet(Messages.decode(""));
      } else {
         this.start();
      }
   }

   @Override
   public final void run() {
      if (this.mode == 0) {
         PacketSender.getInstance().sendShortCommand7((short) (this.owner.cursor));
      } else {
         // Any mode other than 0 repeats the same command ten times.
         for (int i = 0; i < 10; ++i) {
            PacketSender.getInstance().sendShortCommand7((short) (this.owner.cursor));
         }
      }

      GameCanvas.showHelp(Messages.decode(""), true);
   }
}
