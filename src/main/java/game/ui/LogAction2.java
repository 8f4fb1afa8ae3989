package game.ui;

/**
 * Prints both values, sends them to the server and stores the second one
 * as {@code targetRow} on the {@link MenuScreen4} instance.
 */
public final class LogAction2 implements Command2 {
    private final int first;
    private final int second;

    LogAction2(BattleScreen battle, int actionId, int targetId) {
        first = actionId;
        second = targetId;
    }

    public final void execute() {
        System.out.println((short) first + CipherWorker.decrypt("") + second);
        PacketSender.getInstance().sendTwoBytes((short) first, second);

        MenuScreen4.getInstance().targetRow = second;
    }
}
