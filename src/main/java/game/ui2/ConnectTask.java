/*
 * Opens a socket to the stored URL on the calling thread, attaches its data streams to the
 * NetworkClient, starts the send-queue and receive threads, and queues an opening packet. A
 * timeout watcher thread starts before the blocking open, and it shares the static aborted flag
 * with this task, which decides whether a failure is reported.
 */
package game.ui2;

import app.crypto2.ConnectionHelper;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

public final class ConnectTask implements Runnable {
  private final String url;
  final NetworkClient connection;

  ConnectTask(NetworkClient client, String url) {
    this.connection = client;
    this.url = url;
  }

  public final void run() {
    NetworkClient.aborted = false;
    // Starting the watcher before the open lets a connect that hangs be cut off.
    new Thread(new ConnectionTimeoutTask(this)).start();
    this.connection.connecting = true;
    // connected is set before the open succeeds; connecting stays true until the opening packet is
    // queued.
    this.connection.connected = true;
    try {
      String address = this.url;
      NetworkClient.setSocket(this.connection, (SocketConnection)ConnectionHelper.openConnection(address));
      NetworkClient.setOutput(this.connection, ((OutputConnection)NetworkClient.getSocket(this.connection)).openDataOutputStream());
      this.connection.input = ((InputConnection)NetworkClient.getSocket(this.connection)).openDataInputStream();
      new Thread(NetworkClient.getQueue(this.connection)).start();
      this.connection.readThread = new Thread(new ReceiveLoop(this.connection));
      this.connection.readThread.start();
      // Stamping lastActivity here makes any idle timing start from the moment the threads are
      // running.
      this.connection.lastActivity = System.currentTimeMillis();
      NetworkClient.sendPacket(this.connection, new DataStream((byte)-40));
      this.connection.connecting = false;
      Screen listener = this.connection.listener;
      BattleScreen.onConnected();
      return;
    } catch (Exception e) {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException e2) {}
      // an aborted attempt is not reported as a failure
      if (NetworkClient.aborted) return;
      // A failure is reported only when a listener is attached, and the socket is dropped before
      // the screen is told.
      if (this.connection.listener != null) {
        this.connection.dropSocket();
        Screen listener = this.connection.listener;
        GameCanvas.playScreen.onConnectFailed();
      }
      return;
    }
  }
}
