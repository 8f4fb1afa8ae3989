// ResumeAction5: the item menu's third row (OpenScreenAction2) sends the item's uid with 61, as its twin does
// (unnamed ResumeAction4); the stand-in server has no 61 and only logs it
package game.ui;

public class ResumeAction5 {
    private final Item2 item;

    public ResumeAction5(OpenScreenAction2 action, Item2 item) {
        this.item = item;
    }

    public void execute() {
        PacketSender.getInstance().sendShort61(item.level);
    }
}
