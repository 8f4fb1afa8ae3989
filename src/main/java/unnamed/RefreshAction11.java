/*
 * Runs the action of the main canvas's right item, which it reaches through the owning action's
 * screen, and then clears the overlay.
 */
package unnamed;

public final class RefreshAction11 implements Command2 {
   private ItemUseAction2 state;

   RefreshAction11(ItemUseAction2 owner) {
      this.state = owner;
   }

   public final void execute() {
      ItemUseAction2 action = this.state;
      GameScreen2 builder = action.owner;
      ((MainCanvas)builder.state).rightItem.action.execute();
      GameCanvas.clearOverlay();
   }
}
