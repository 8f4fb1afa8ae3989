package game.ui2;

import app.secure.ui.CipherWorker;

public final class PurchaseAction2 implements Action {
  final UseItemCommand2 owner;
  private final Slot unit;
  private final Slot target;
  private final int index;

  PurchaseAction2(UseItemCommand2 command, Slot unitSlot, Slot targetSlot, int itemIndex) {
    owner = command; unit = unitSlot; target = targetSlot; index = itemIndex;
  }

  public final void execute() {
    try {
      int qty = Integer.parseInt(GameCanvas.shop.input.text());
      if (qty < 0) return;
      if ((unit.kind == 0 && unit.price * qty > GameCanvas.playScreen.player.gold) || (unit.kind == 1 && unit.price * qty > GameCanvas.playScreen.player.silver)) {
        GridMapScreen.openPopup(owner.target, CipherWorker.decrypt(""), owner.target.column % owner.target.cellWidth * 18, owner.target.column / owner.target.cellWidth * 18);
        return;
      }
      GameCanvas.showChoice(new StringBuffer(CipherWorker.decrypt("")).append(qty).append(CipherWorker.decrypt("")).append(unit.label).append(CipherWorker.decrypt("")).append(unit.price * qty).append(unit.kind == 0 ? CipherWorker.decrypt("") : CipherWorker.decrypt("")).append(CipherWorker.decrypt("")).toString(), new PurchaseConfirmAction(this, target, index, qty, unit));
    } catch (Exception e) { GameCanvas.showDialogSafe(CipherWorker.decrypt("")); }
  }

}
