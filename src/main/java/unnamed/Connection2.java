/*
 * Holds the single game socket connection and frames packets onto it. The static initialiser
 * creates the shared instance, and clears() drops it. connect() hands the socket opening to a
 * SocketConnectTask thread, and send() only enqueues into the MessageQueueWorker. The static
 * accessors let the helper threads reach private state and call writePacket(), which writes one
 * frame under the object's lock. With `useCipher` set, each outgoing byte is XORed with a rolling
 * key position, and incoming bytes use a separate position. Both positions are reset when the
 * connection closes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class Connection2 {
    private static Connection2 instance;
    private DataOutputStream outputStream;
    public DataInputStream inputStream;
    public Controller listener;
    private SocketConnection socket;
    public boolean connected;
    public boolean ready;
    private final MessageQueueWorker queue = new MessageQueueWorker(this);
    private Thread connectThread;
    public Thread readThread;
    private int bytesSent;
    public int pendingCount;
    boolean useCipher;
    public byte[] key = null;
    private byte keyPosA;
    private byte keyPos;
    long lastTime;
    public static boolean initialized;
    public static int generation;

    static {
		Bootstrap.init(81);
        cinitclone();
    }

	public static void cinitclone() {
        instance = new Connection2();
		generation = 0;
	}

    public static Connection2 getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final void setListener(Controller listener) {
        this.listener = listener;
    }

    /**
     * Calls while already connected or ready are ignored; otherwise cipher use is switched off and
     * the socket cleared before the connect thread starts.
     */
    public final void connect(String address) {
        if (connected || ready) {
            return;
        }

        useCipher = false;
        socket = null;
        connectThread = new Thread(new SocketConnectTask(this, address));

        connectThread.start();
    }

    public final void send(DataPacket packet) {
        queue.enqueue(packet);
    }

    /**
     * A frame is one type byte, a two-byte big-endian payload length, then the payload; with the
     * cipher on, the type, both length bytes and every payload byte go through encryptByte in
     * write order, so the key position advances identically on both ends.
     */
    private synchronized void writePacket(DataPacket packet) {
        byte[] bs = packet.toBytes();
        DataOutputStream out = outputStream;
        // A missing output stream (not yet connected or already closed) drops the packet silently.
        if (out == null) {
            return;
        }
        try {
            if (useCipher) {
                byte b = encryptByte(packet.type);
                out.writeByte(b);
            } else {
                out.writeByte(packet.type);
            }

            if (bs != null) {
                int length = bs.length;

                if (useCipher) {
                    byte b = encryptByte((byte) (length >> 8));
                    out.writeByte(b);

                    byte b1 = encryptByte((byte) length);
                    out.writeByte(b1);
                } else {
                    out.writeShort(length);
                }

                if (useCipher) {
                    // The payload array returned by toBytes() is encrypted in place before
                    // writing.
                    for (int i = 0; i < bs.length; i++) {
                        bs[i] = encryptByte(bs[i]);
                    }
                }

                out.write(bs);
                bytesSent += 5 + bs.length;
            } else {
                // A packet without payload writes a zero length with writeShort, which does not go
                // through encryptByte.
                out.writeShort(0);
                bytesSent += 5;
            }

            out.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // XORs the byte with the next byte of the rolling send key
    private byte encryptByte(byte b) {
        byte[] k = key;
        if (k == null) {
            return b;
        }
        // Example with a 4-byte key: keyPos 3 uses k[3] and becomes 4, and the check below resets
        // it to 0. The position is a byte, so resetting it keeps it within the key length. A null
        // key leaves bytes unchanged.
        byte encrypted = (byte)(k[keyPos++ % k.length] & 0xff ^ b & 0xff);
        if (keyPos >= k.length) {
            keyPos %= k.length;
        }

        return encrypted;
    }

    public final void disconnect() {
        closeConnection();
    }

    /**
     * Clearing the key and both positions means the next session's cipher starts from key index 0
     * in each direction. If any close call throws, the remaining closes and the readThread reset
     * are skipped and the exception is printed.
     */
    private void closeConnection() {
        key = null;
        keyPosA = 0;
        keyPos = 0;

        try {
            connected = false;
            ready = false;
            connecting = false;
            queue.clear();
            
            if (socket != null) {
                socket.close();
                socket = null;
            }
            
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }

            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            
            readThread = null;
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static SocketConnection getSocket(Connection2 connection) {
        return connection.socket;
    }

    static void setSocket(Connection2 connection, SocketConnection socket) {
        connection.socket = socket;
    }

    static void setOutputStream(Connection2 connection, DataOutputStream stream) {
        connection.outputStream = stream;
    }

    static MessageQueueWorker getQueue(Connection2 connection) {
        return connection.queue;
    }

    static void write(Connection2 connection, DataPacket packet) {
        connection.writePacket(packet);
    }

    static void close(Connection2 connection) {
        connection.closeConnection();
    }

    // XORs a received byte with the next byte of the rolling receive key
    static byte decryptByte(Connection2 connection, byte b) {
        // Uses its own position keyPosA, independent of the send position, and assumes a key is
        // set since there is no null check.
        byte decrypted = (byte)(connection.key[connection.keyPosA++] & 0xff ^ b & 0xff);
        if (connection.keyPosA >= connection.key.length) {
            connection.keyPosA %= connection.key.length;
        }

        return decrypted;
    }

    public static void clears() {
    	instance = null;
    	initialized = false;
    	generation = 0;
    };
   public int bytesRead;
   public static boolean closing;
   public boolean connecting;
   public static int packetsRead;
   // the names the reader, the send queue and the connect task give the accessors above
   public static void closeSocket(Connection2 connection) {
      close(connection);
   }
   public static MessageQueueWorker createReader(Connection2 connection) {
      return getQueue(connection);
   }
   public static byte decrypt(Connection2 connection, byte b) {
      return decryptByte(connection, b);
   }
   public static javax.microedition.io.Connection getConnection(Connection2 connection) {
      return getSocket(connection);
   }
   public static void process(Connection2 connection, DataPacket packet) {
      write(connection, packet);
   }
   public static void sendPacket(Connection2 connection, DataPacket packet) {
      write(connection, packet);
   }
   public void sendPacket(DataPacket packet) {
      send(packet);
   }
}
