package game.ui;

// The connection's writer thread: sends the queued packets while the connection lasts
public final class PacketWriter implements Runnable {
    private final NetworkClient client;

    PacketWriter(NetworkClient client) {
        this.client = client;
    }

    public final void run() {
        while (this.client.connected) {
            this.client.flush();
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            }
        }
    }
}
