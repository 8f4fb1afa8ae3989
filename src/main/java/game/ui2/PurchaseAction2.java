/*
 * Reads a quantity from the shop input and checks the total price against the player's gold or
 * silver. If the player cannot pay, it shows a popup at the cursor's grid cell. Otherwise it asks
 * for confirmation, passing the slots, index and quantity to a PurchaseConfirmAction.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class PurchaseAction2 implements Action {
  final UseItemCommand2 owner;
  private final Palette unit;
  private final Palette target;
  private final int index;

  PurchaseAction2(UseItemCommand2 command, Palette unitSlot, Palette targetSlot, int itemIndex) {
    owner = command; unit = unitSlot; target = targetSlot; index = itemIndex;
  }

  public final void execute() {
    try {
      int qty = Integer.parseInt(GameCanvas.shop.input.getText());
      // Only negative numbers are rejected here. Text that is not a number throws and is handled
      // by the catch dialog.
      if (qty < 0) return;
      // Currency 0 is checked against gold and currency 1 against silver, and any other currency
      // value passes. For example, a unitPrice of 15 and a qty of 4 cost 60, which is refused when
      // the balance is below 60.
      if ((unit.currency == 0 && unit.unitPrice * qty > GameCanvas.playScreen.player.gold) || (unit.currency == 1 && unit.unitPrice * qty > GameCanvas.playScreen.player.silver)) {
        // The popup position is the cursor's cell in pixels. With 5 columns and cursor 12, x = 12
        // % 5 * 18 = 36 and y = 12 / 5 * 18 = 36.
        GridMapScreen.openPopup(owner.target, CipherWorker.decrypt(""), owner.target.cursor % owner.target.columns * 18, owner.target.cursor / owner.target.columns * 18);
        return;
      }
      GameCanvas.showChoice(new StringBuffer(CipherWorker.decrypt("")).append(qty).append(CipherWorker.decrypt("")).append(unit.label).append(CipherWorker.decrypt("")).append(unit.unitPrice * qty).append(unit.currency == 0 ? CipherWorker.decrypt("") : CipherWorker.decrypt("")).append(CipherWorker.decrypt("")).toString(), new PurchaseConfirmAction(this, target, index, qty, unit));
    } catch (Exception e) { GameCanvas.showDialogSafe(CipherWorker.decrypt("")); }
  }

}
