package game.ui2;

// Written from its caller (SubmitNumberAction, the market's amount box): its yes sends the item and the amount with
// 62 (code 0), the amount as both prices, as the twins game.ui ConfirmAction and unnamed AmountConfirmCommand.
public class ConfirmAmountAction implements Action {

    private final Unit2 item;
    private final int amount;

    public ConfirmAmountAction(SubmitNumberAction owner, Unit2 item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    public void execute() {
        PacketSender.getInstance().sendIntsWith0(0, this.item.xPos, this.amount, this.amount);
        GameCanvas.refresh();
    }
}
