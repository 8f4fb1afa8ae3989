package game.ui;

// A bag stack's row beside ShowDialogTask (11): sends 10 with the stack's row, as its twins game.ui2 PlayAction
// and unnamed ConfirmAction3
public class BuyAction3 implements Command2 {
    private final Item2 item;

    public BuyAction3(MenuScreen4 menuScreen, Item2 item) {
        this.item = item;
    }

    public void execute() {
        PacketSender.getInstance().sendByteShortC(10, this.item.level);
    }
}
