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
    new Thread(new ConnectionTimeoutTask(this)).start();
    this.connection.connecting = true;
    this.connection.connected = true;
    try {
      String address = this.url;
      ConnectTask task = this;
      NetworkClient.setSocket(this.connection, (SocketConnection)ConnectionHelper.openConnection(address));
      NetworkClient.setOutput(task.connection, ((OutputConnection)NetworkClient.getSocket(task.connection)).openDataOutputStream());
      task.connection.input = ((InputConnection)NetworkClient.getSocket(task.connection)).openDataInputStream();
      new Thread(NetworkClient.getQueue(task.connection)).start();
      task.connection.readThread = new Thread(new ReceiveLoop(task.connection));
      task.connection.readThread.start();
      task.connection.lastActivity = System.currentTimeMillis();
      NetworkClient.sendPacket(task.connection, new DataStream((byte)-40));
      task.connection.connecting = false;
      Screen listener = this.connection.listener;
      BattleScreen.onConnected();
      return;
    } catch (Exception e) {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException e2) {}
      // an aborted attempt is not reported as a failure
      if (NetworkClient.aborted) return;
      if (this.connection.listener != null) {
        this.connection.dropSocket();
        Screen listener = this.connection.listener;
        GameCanvas.playScreen.onConnectFailed();
      }
      return;
    }
  }
}
