/*
 * Sends outgoing data streams to the network client in the order they were queued. enqueue appends
 * to the queue, and run polls every 10 ms while the client is connected, draining the whole queue
 * only while its sending flag is set. Streams queued while sending is off wait for the next pass.
 */
package game.ui2;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueuePump implements Runnable {
   private final Vector queue;
   private NetworkClient client;

   public MessageQueuePump(NetworkClient client) {
      this.client = client;
      this.queue = new Vector();
   }

   public final void enqueue(DataStream stream) {
      this.queue.addElement(stream);
   }

   // a new connection starts with no packet left from an attempt that failed
   public final void clear() {
      this.queue.removeAllElements();
   }

   public final void run() {
      try {
         while(this.client.connected) {
            if(this.client.sending) {
               while(this.queue.size() > 0) {
                  // The head is read before it is removed, so packets leave in enqueue order.
                  DataStream stream = (DataStream)this.queue.elementAt(0);
                  this.queue.removeElementAt(0);
                  NetworkClient.sendPacket(this.client, stream);
               }
            }

            try {
               Thread.sleep(10L);
            } catch (InterruptedException e) {
               ;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
