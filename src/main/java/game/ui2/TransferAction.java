/*
 * Adds a quantity typed in the shop input to the phase of the unit at the given index in the
 * purchase's panel and subtracts the fixed cost from gold. It then resets the panel's scroll,
 * refreshes the panel, and shows the unit's detail text at its cell.
 */
package game.ui2;

public final class TransferAction implements Action {
  private final int index;
  private final int cost;
  private PurchaseAction3 game;

  TransferAction(PurchaseAction3 purchase, int itemIndex, int price) {
    game = purchase; index = itemIndex; cost = price;
  }

  @Override
  public final void execute() {
    try {
      int cnt = Integer.parseInt(GameCanvas.shop.input.getText());
      if (cnt < 0) { GameCanvas.showDialogSafe(Strings.text("")); return; }
      // Accepted counts run from 0 to 999. The gold charged is the fixed price and does not scale
      // with cnt.
      if (cnt > 999) { GameCanvas.showDialogSafe(Strings.text("")); return; }
      Unit2 u = (Unit2) game.panel.items.elementAt(index);
      u.phase += cnt;
      GameCanvas.playScreen.player.gold -= cost;
      GameCanvas.refresh();
      {PurchaseAction3 purchase = game; purchase.panel.scroll = 0; purchase.panel.onRefresh();}
      // The cell position in pixels is x modulo cellCount times 18 across and x divided by
      // cellCount times 18 down.
      ItemGridScreen2.showTextAt(game.panel, u.getDetailText(), game.panel.x % game.panel.cellCount * 18, game.panel.x / game.panel.cellCount * 18);
    } catch (Exception e) { GameCanvas.showDialogSafe(Strings.text("")); }
  }

}
