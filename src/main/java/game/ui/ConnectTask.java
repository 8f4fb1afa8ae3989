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
        NetworkClient.stopping = false;
        new Thread(new ConnectionCloser(this)).start();
        this.link.connecting = true;
        this.link.connected = true;
        try {
            String str = this.address;
            ConnectTask connectTask = this;
            NetworkClient.setSocket(connectTask.link, (SocketConnection) ConnectionHelper.instance.openConnection(str));
            NetworkClient.setOutput(connectTask.link, ((OutputConnection) NetworkClient.getConnection(connectTask.link)).openDataOutputStream());
            connectTask.link.input = ((InputConnection) NetworkClient.getConnection(connectTask.link)).openDataInputStream();
            new Thread(NetworkClient.createWriter(connectTask.link)).start();
            connectTask.link.readThread = new Thread(new PacketReaderThread(connectTask.link));
            connectTask.link.readThread.start();
            connectTask.link.lastActivity = System.currentTimeMillis();
            NetworkClient.sendPacket(connectTask.link, new PacketStream((byte) -40));
            this.link.connecting = false;
            BattleScreen.onConnected();
        } catch (Exception e) {
            try {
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
