/*
 * Opens the shop's quantity dialog for the stored index and makes the shop the visible overlay.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ShowListCommand implements Action {
  private final int index;

  ShowListCommand(ItemGridScreen2 owner, int index) {
    this.index = index;
  }

  public final void execute() {
    GameCanvas.shop.showQuantity(CipherWorker.decrypt(""),
        new BuyQuantityAction2(this, index), 3,
        10, true);
    // The overlay is set after the dialog is configured, so the shop shows its quantity input.
    GameCanvas.overlay = GameCanvas.shop;
  }
}
