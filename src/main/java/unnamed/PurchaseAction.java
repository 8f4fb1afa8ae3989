/*
 * Reads a quantity from the shared text field and checks the total price against gold when the
 * option's mode is 0 and against gems when it is 1. If the player can't afford it, a label is
 * added to the host's owner panel; otherwise a confirmation is shown that hands the purchase to an
 * UpgradeAction.
 */
package unnamed;

public final class PurchaseAction implements Command2 {
    final PlaceItemTask host;
    private final Animation option;
    private final Animation target;
    private final int index;

    PurchaseAction(PlaceItemTask host, Animation option, Animation target, int index) {
        this.host = host;
        this.option = option;
        this.target = target;
        this.index = index;
    }

    public final void execute() {
        try {
            int count;
            // A negative quantity returns silently, with no message.
            if ((count = Integer.parseInt(GameCanvas.fieldScreen.textField.getText())) < 0) {
                return;
            }

            // && binds tighter than ||, so each mode is compared with its own currency. For
            // example, price 50 and count 3 give 150, checked against gold in mode 0; other modes
            // skip the check.
            if (this.option.mode == 0 && this.option.price * count > GameCanvas.gameScreen.player.gold || this.option.mode == 1 && this.option.price * count > GameCanvas.gameScreen.player.gems) {
                // The label goes at column height % alignment and row height / alignment, 18
                // pixels per cell.
                InventoryScreen.addLabel(this.host.owner, CipherTableWorker.decryptString(""), this.host.owner.height % this.host.owner.alignment * 18, this.host.owner.height / this.host.owner.alignment * 18);
                return;
            }

            // Nothing is charged here: the count and option go to UpgradeAction, and the text
            // shows count, label, total and a currency word chosen by mode.
            GameCanvas.showConfirm((new StringBuffer(Messages.t(""))).append(count).append(Messages.t("")).append(this.option.label).append(Messages.t("")).append(this.option.price * count).append(this.option.mode == 0 ? Messages.t("") : Messages.t("")).append(Messages.t("")).toString(), new UpgradeAction(this, this.target, this.index, count, this.option));
        } catch (Exception e) {
            GameCanvas.showMessageQuiet(Messages.t(""));
        }

    }
}
