/*
 * Action that clears the owning grid screen's popup, then closes the global overlay.
 */
package game.ui2;

public final class RefreshMenuAction implements Action {

   private ItemGridScreen2 owner;

   RefreshMenuAction(ItemGridScreen2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.clearPopup();
      GameCanvas.clearOverlay();
   }
}
