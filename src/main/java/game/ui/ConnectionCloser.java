/*
 * Watchdog that waits 20 seconds and then checks the ConnectTask's link. If the link is still
 * connecting, it closes the connection, marks the link disconnected and the client aborted, and
 * notifies the battle screen. The sleep blocks whichever thread calls run.
 */
package game.ui;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable {
   private ConnectTask owner;

   ConnectionCloser(ConnectTask connectTask) {
      this.owner = connectTask;
   }

   public void run() {
      // gives the connection attempt 20 seconds before aborting it
      try {
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
      }

      // If the attempt has already finished, the watchdog does nothing.
      if (this.owner.link.connecting) {
         try {
            ((Connection)NetworkClient.getConnection(this.owner.link)).close();
         } catch (Exception e) {
         }

         NetworkClient.aborted = true;
         this.owner.link.connecting = false;
         this.owner.link.connected = false;
         ConfigData listener = this.owner.link.listener;
         MainCanvas.battleScreen.onDisconnect();
      }

   }
}
