/*
 * Opens a socket to the given address and stores it in the NetworkClient. It then opens the
 * connection's data streams and starts a writer thread and a PacketReaderThread. Next it sends an
 * initial packet with code -40 and calls BattleScreen.onConnected. On any failure it waits 500 ms.
 * Unless NetworkClient.stopping was set in that time, it then closes the link and shows a
 * connection error, if a listener is attached.
 */
package game.ui;

import app.crypto2.ConnectionHelper;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

public final class ConnectTask implements Runnable {
    private final String address;
    final NetworkClient link;

    ConnectTask(NetworkClient networkClient, String str) {
        this.link = networkClient;
        this.address = str;
    }

    public final void run() {
        // Cleared before the attempt; the catch block reads it to tell a deliberate stop from a
        // failure.
        NetworkClient.stopping = false;
        new Thread(new ConnectionCloser(this)).start();
        this.link.connecting = true;
        this.link.connected = true;
        try {
            String str = this.address;
            NetworkClient.setSocket(this.link, (SocketConnection) ConnectionHelper.instance.openConnection(str));
            // Both streams are taken from the stored connection, so they can only be opened after
            // setSocket.
            NetworkClient.setOutput(this.link, ((OutputConnection) NetworkClient.getConnection(this.link)).openDataOutputStream());
            this.link.input = ((InputConnection) NetworkClient.getConnection(this.link)).openDataInputStream();
            new Thread(NetworkClient.createWriter(this.link)).start();
            this.link.readThread = new Thread(new PacketReaderThread(this.link));
            this.link.readThread.start();
            this.link.lastActivity = System.currentTimeMillis();
            NetworkClient.sendPacket(this.link, new PacketStream((byte) -40));
            this.link.connecting = false;
            BattleScreen.onConnected();
        } catch (Exception e) {
            try {
                // The pause lets a stop already under way set NetworkClient.stopping before the
                // check below.
                Thread.sleep(500);
            } catch (InterruptedException e2) {
            }
            if (NetworkClient.stopping) {
                return;
            }
            if (this.link.listener != null) {
                this.link.closeConnection();
                MainCanvas.battleScreen.showConnectError();
            }
        }
    }
}
