/*
 * Runs on its own thread as a watchdog. After 20 seconds, if the connection still reports
 * connecting, it closes the socket, marks the client timed out, clears both connection flags and
 * notifies the play screen.
 */
package game.ui2;

import javax.microedition.io.Connection;

public final class ConnectionTimeoutTask implements Runnable {

	private ConnectTask owner;

	ConnectionTimeoutTask(ConnectTask owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			Thread.sleep(20000L);
		} catch (InterruptedException e) {
		}
		if (owner.connection.connecting) {
			// Errors from closing are ignored so the flags are still reset.
			try {
				((Connection)NetworkClient.getSocket(owner.connection)).close();
			} catch (Exception e) {
			}
			NetworkClient.timedOut = true;
			owner.connection.connecting = false;
			owner.connection.connected = false;
			Screen listener = owner.connection.listener;
			GameCanvas.playScreen.onTimeout();
		}
	}
}
