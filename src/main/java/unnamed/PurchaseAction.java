package unnamed;

public final class PurchaseAction implements Command2 {
    final ItemClickListener host;
    private final Animation option;
    private final Animation target;
    private final int index;

    PurchaseAction(ItemClickListener host, Animation option, Animation target, int index) {
        this.host = host;
        this.option = option;
        this.target = target;
        this.index = index;
    }

    public final void execute() {
        try {
            int count;
            if ((count = Integer.parseInt(GameCanvas.fieldScreen.textField.getText())) < 0) {
                return;
            }

            if (this.option.currencyType == 0 && this.option.unitCost * count > GameCanvas.gameScreen.player.gold || this.option.currencyType == 1 && this.option.unitCost * count > GameCanvas.gameScreen.player.silver) {
                InventoryScreen.showPopup(this.host.panel, CipherTableWorker.decryptString(""), this.host.panel.height % this.host.panel.alignment * 18, this.host.panel.height / this.host.panel.alignment * 18);
                return;
            }

            GameCanvas.showConfirm((new StringBuffer(Messages.t(""))).append(count).append(Messages.t("")).append(this.option.label).append(Messages.t("")).append(this.option.unitCost * count).append(this.option.currencyType == 0 ? Messages.t("") : Messages.t("")).append(Messages.t("")).toString(), new UpgradeAction(this, this.target, this.index, count, this.option));
        } catch (Exception e) {
            GameCanvas.showMessageQuiet(Messages.t(""));
        }

    }
}
