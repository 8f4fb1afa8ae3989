/*
 * Acts as a connect timeout. After sleeping 20 seconds, it checks whether the task's connection is
 * still connecting. If so, it closes it, marks it neither connecting nor connected, and tells the
 * game screen it was disconnected.
 */
package unnamed;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable {
	private SocketConnectTask target;

   	ConnectionCloser(SocketConnectTask task) {
		target = task;
	}

   public final void run() {
      try {
         Thread.sleep(20000L);
      } catch (InterruptedException e1) {
         ;
      }
      if(this.target.connection.connecting) {
         try {
            Connection connection;
            connection = Connection2.getConnection(this.target.connection);
            connection.close();
         } catch (Exception e2) {
            ;
         }

         Connection2.closing = true;
         this.target.connection.connecting = false;
         this.target.connection.connected = false;
         KeyTableSource listener = this.target.connection.listener;
         GameCanvas.gameScreen.onDisconnected();
      }
   }
}
