package game.ui;

// the yes of the shop page's sell question (its twin game.ui2 SellItemAction): the entry's slot to the server (85)
public final class SellItemAction implements Command2 {
    private final GameConstants item;

    SellItemAction(ag question, GameConstants item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteValue(this.item.slotCode);
        MainCanvas.resetScreen();
    }
}
