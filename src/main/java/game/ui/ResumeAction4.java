package game.ui;

// the yes of a bag item's upgrade question: as its twin game.ui2 StartGameAction3, -68 with 0, the item and -1, then
// the question closes
public final class ResumeAction4 implements Command2 {
    private final Item2 item;

    ResumeAction4(ShowPromptTask task, Item2 item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendFourFieldsB(this.item.level, 0, -1, 0);
        MainCanvas.clearLayer();
    }
}
