package game.ui;

// ResumeAction8 — sends request 2, then runs the owner menu's right-button action.
// Complexity: O(1).
public final class ResumeAction8 implements Command2 {
    private MenuScreen4 owner;

    ResumeAction8(MenuScreen4 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendByteTail(2);
        ((ActionMenu) this.owner).rightButton.action.execute();
    }
}
