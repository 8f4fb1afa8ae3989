package game.ui;

public final class ConfirmAction implements Command2 {
    private MenuScreen4 owner;

    ConfirmAction(MenuScreen4 owner) {
        this.owner = owner;
    }

    // the yes of the sell tab's amount box (ConfirmInputAction): the item and its amount go with 62 (code 0), the
    // amount as both prices (twin unnamed AmountConfirmCommand)
    private Item2 item;
    private int amount;

    ConfirmAction(ConfirmInputAction box, Item2 item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    public final void execute() {
        if (this.item != null) {
            PacketSender.getInstance().sendInts(0, this.item.level, this.amount, this.amount);
            MainCanvas.refresh();
            return;
        }
        MenuScreen4.repaintCurrent(this.owner);
    }
}
