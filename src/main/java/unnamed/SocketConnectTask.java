package unnamed;

import javax.microedition.io.SocketConnection;

/**
 * 處理socket連線的命令
 */
public final class SocketConnectTask implements Runnable {

    private final String url;
    final NetworkClient connection;

    SocketConnectTask(NetworkClient connection, String url) {
        this.connection = connection;
        this.url = url;
    }

    public final void run() {
        NetworkClient.closing = false;
        // 启动连接监视线程
        (new Thread(new ConnectionCloser(this))).start();

        connection.connecting = true;
        connection.connected = true;

        try {
            NetworkClient.setSocket(connection, (SocketConnection) ConnectionHelper.instance.openConnection(url));
            NetworkClient.setOutputStream(connection, NetworkClient.getSocket(connection).openDataOutputStream());

                connection.inputStream = NetworkClient.getSocket(connection).openDataInputStream();

            (new Thread(NetworkClient.createReader(connection))).start();

            connection.readThread = new Thread(new MessageReader(connection));
            connection.readThread.start();
            connection.lastTime = System.currentTimeMillis();
            NetworkClient.sendPacket(connection, new DataPacket((byte) -40));
            connection.connecting = false;
            GameWorld.connectionEstablished();
            return;
        }
        catch (Exception ioexception) {
        }
        try {
            Thread.sleep(500);
        }
        catch (InterruptedException interrupted) {
        }
        if (NetworkClient.closing) {
            return;
        }
        if (connection.listener != null) {
            connection.disconnect();
            GameCanvas.gameScreen.connectionLost();
        }
    }
}
