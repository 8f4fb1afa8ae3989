package game.ui2;

public final class ShowListCommand implements Action {
  private final int index;

  ShowListCommand(ItemGridScreen2 owner, int index) {
    this.index = index;
  }

  public final void execute() {
    GameCanvas.shop.showQuantity(CipherWorker.decrypt(""),
        new BuyQuantityAction2(this, index), 3,
        10, true);
    GameCanvas.overlay = GameCanvas.shop;
  }
}
