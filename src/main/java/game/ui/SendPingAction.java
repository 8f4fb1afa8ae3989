package game.ui;

// Sends command 0 with the single byte 7 and prints any exception.
public final class SendPingAction implements Command2 {
    private BattleScreen owner;

    SendPingAction(BattleScreen screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        try {
            BattleScreen.sendCommand(
                0, true, new byte[] {7});
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
