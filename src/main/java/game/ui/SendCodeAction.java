package game.ui;

// SendCodeAction — sends a short code to the server and prints it.
// Complexity: O(1).
public final class SendCodeAction implements Command2 {

    private final int code;

    SendCodeAction(BattleScreen screen, int code) {
        this.code = code;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortFlush((short) this.code);
        System.out.println((short) this.code);
    }
}
