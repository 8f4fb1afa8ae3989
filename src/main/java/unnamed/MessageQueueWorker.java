package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueWorker implements Runnable {
	private final Vector pending;
	private NetworkClient owner;

	public MessageQueueWorker(NetworkClient client) {
		owner = client;
		pending = new Vector();
	}

	public final void enqueue(DataPacket packet) {
		pending.addElement(packet);
	}

	public final void run() {
		try {
			if (false)
				throw (IOException) null;
			while (owner.connected) {
				if (owner.ready) {
					while (pending.size() > 0) {
						DataPacket packet = (DataPacket) pending.elementAt(0);
						pending.removeElementAt(0);
						NetworkClient.process(owner, packet);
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
