/*
 * Buffers packets for a connection. When run on a thread, it passes them to Connection2.process
 * oldest first whenever the connection is ready, and polls every 10 ms until the connection is no
 * longer marked connected.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueWorker implements Runnable {
	private final Vector pending;
	private Connection2 owner;

	public MessageQueueWorker(Connection2 client) {
		owner = client;
		pending = new Vector();
	}

	public final void enqueue(DataPacket packet) {
		pending.addElement(packet);
	}

	// what was queued for a connection that closed is not sent on the next one
	public final void clear() {
		pending.removeAllElements();
	}

	public final void run() {
		try {
			if (false)
				throw (IOException) null;
			while (owner.connected) {
				if (owner.ready) {
					// Packets enqueued while the connection is not ready stay queued and go out on
					// the first ready pass.
					while (pending.size() > 0) {
						DataPacket packet = (DataPacket) pending.elementAt(0);
						pending.removeElementAt(0);
						Connection2.process(owner, packet);
					}
				}
				try {
					Thread.sleep(10L);
				} catch (InterruptedException e) {
				}
			}
			return;
		} catch (IOException e) {
			IOException e1 = e;
			e.printStackTrace();
		}
	}
}
