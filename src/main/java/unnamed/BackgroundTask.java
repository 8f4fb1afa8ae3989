/*
 * A command that, when executed, sends the stored id, kind and message to the server through the
 * shared packet sender with a trailing 1, then refreshes the canvas status.
 */
package unnamed;

public class BackgroundTask extends Thread implements Command2 {
    private final int id;
    private final byte kind;
    private final String message;

    BackgroundTask(KeyTableSource source, int id, byte kind, String message) {
        this.id = id;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortByteStringByteCommand(this.id, this.kind, this.message, 1);
        GameCanvas.refreshStatus();
    }
}
