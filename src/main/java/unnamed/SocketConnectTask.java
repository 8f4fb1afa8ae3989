/*
 * Opens the socket for a Connection2 on a worker thread and sets up its streams, its two reader
 * threads and its first packet. Before connecting it clears the shared closing flag and starts a
 * ConnectionCloser thread. Any failure falls into a silent catch. After a 500 ms pause the
 * connection is disconnected and the game screen told of the loss, unless a close was requested
 * meanwhile or there is no listener.
 */
package unnamed;

import javax.microedition.io.SocketConnection;

import app.crypto2.ConnectionHelper;

/**
 * 處理socket連線的命令
 */
public final class SocketConnectTask implements Runnable {

    private final String url;
    final Connection2 connection;

    SocketConnectTask(Connection2 connection, String url) {
        this.connection = connection;
        this.url = url;
    }

    public final void run() {
        Connection2.closing = false;
        // 启动连接监视线程
        (new Thread(new ConnectionCloser(this))).start();

        // Both flags go true before opening; connecting is set back to false only on the success
        // path.
        connection.connecting = true;
        connection.connected = true;

        try {
            Connection2.setSocket(connection, (SocketConnection) ConnectionHelper.instance.openConnection(url));
            Connection2.setOutputStream(connection, Connection2.getSocket(connection).openDataOutputStream());

                connection.inputStream = Connection2.getSocket(connection).openDataInputStream();

            (new Thread(Connection2.createReader(connection))).start();

            connection.readThread = new Thread(new MessageReader(connection));
            connection.readThread.start();
            // lastTime is stamped just before the first packet, a DataPacket of type -40, is sent.
            connection.lastTime = System.currentTimeMillis();
            Connection2.sendPacket(connection, new DataPacket((byte) -40));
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
        if (Connection2.closing) {
            return;
        }
        if (connection.listener != null) {
            connection.disconnect();
            GameCanvas.gameScreen.connectionLost();
        }
    }
}
