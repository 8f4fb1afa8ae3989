/*
 * Command that runs the right softkey action of the listener owner's menu, treated as a
 * MainCanvas, and then clears input state.
 */
package unnamed;

public final class ExitTradeAction implements Command2 {
   private ItemSelectListener owner;

   ExitTradeAction(ItemSelectListener listener) {
      this.owner = listener;
   }

   public final void execute() {
      ItemSelectListener listener = this.owner;
      ((MainCanvas) listener.owner.menu).rightItem.action.execute();
      GameCanvas.clearInputState();
   }
}
