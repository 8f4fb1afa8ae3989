/*
 * Sends the stored slot number paired with zero over the game's network, logs the slot, then
 * clears the canvas overlay.
 */
package game.ui2;

public final class SlotAction3 implements Action {
   private BattleScreen game;
   private final int slot;


   SlotAction3(BattleScreen game, int slot) {
      this.game = game;
      this.slot = slot;
   }

   @Override
	public final void execute() {
      this.game.network.sendBytePair(this.slot, 0);
		System.out.println(LogStrings.get("")+String.valueOf(this.slot + LogStrings.get("")));
      GameCanvas.clearOverlay();
   }
}
