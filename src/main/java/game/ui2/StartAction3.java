/*
 * Opens the shop's text input with a SaveNameAction as its callback, holding this action, the code
 * array and the index. It then shows the shop as the overlay.
 */
package game.ui2;

public final class StartAction3 implements Action {
   final BattleScreen screen;
   private final short[] codes;
   private final int index;

   StartAction3(BattleScreen screen, short[] codes, int index) {
      this.screen = screen;
      this.codes = codes;
      this.index = index;
   }

   public final void execute() {
      GameCanvas.shop.showInput(Strings.key(""), new SaveNameAction(this, this.codes, this.index), 0, 25, true);
      GameCanvas.overlay = GameCanvas.shop;
   }
}
