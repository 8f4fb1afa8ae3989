package game.ui2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * Network client singleton: connects in a background thread and writes
 * packets, optionally XOR-encrypted with a key.
 */
public final class NetworkClient {
    private static NetworkClient instance;
    private DataOutputStream output;
    public DataInputStream input;
    public Screen listener;
    private SocketConnection socket;
    public boolean connected;
    public boolean connecting;
    private final MessageQueuePump queue = new MessageQueuePump(this);
    private Thread connectThread;
    public Thread readThread;
    private int bytesSent;
    public static int packetCount;

    boolean encrypted;
    public byte[] key = null;
    private byte keyIndex;
    private byte keyPos;
    long lastActivity;

    public static boolean initialized;
    public static int connectCount;

    static {
        Bootstrap.stage(81);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new NetworkClient();
        connectCount = 0;
    }

    public static NetworkClient getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(Screen screen) {
        this.listener = screen;
    }

    public final void connect(String host) {
        if (!this.connected && !this.connecting) {
            this.encrypted = false;
            this.queue.clear();
            this.socket = null;
            this.connectThread = new Thread(new ConnectTask(this, host));
            this.connectThread.start();
        }
    }

    public final void send(DataStream packet) {
        this.queue.enqueue(packet);
    }

    private synchronized void writePacket(DataStream packet) {
        byte[] payload = packet.getPayload();
        DataOutputStream out = this.output;
        if (out == null) {
            return;
        }
        try {
            if (this.encrypted) {
                byte encOp = this.encryptByte(packet.type);
                out.writeByte(encOp);
            } else {
                out.writeByte(packet.type);
            }
            if (payload != null) {
                int len = payload.length;
                if (this.encrypted) {
                    // Encrypt the 2-byte length header separately (high byte, low byte)
                    byte encHi = this.encryptByte((byte) (len >> 8));
                    out.writeByte(encHi);
                    byte encLo = this.encryptByte((byte) len);
                    out.writeByte(encLo);
                } else {
                    out.writeShort(len);
                }
                if (this.encrypted) {
                    for (int i = 0; i < payload.length; ++i) {
                        payload[i] = this.encryptByte(payload[i]);
                    }
                }
                out.write(payload);
                this.bytesSent += 5 + payload.length;
            } else {
                out.writeShort(0);
                this.bytesSent += 5;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte encryptByte(byte value) {
        byte[] k = this.key;
        if (k == null) {
            return value;
        }
        byte encrypted = (byte)((k[this.keyPos++] & 0xFF) ^ (value & 0xFF));
        if (this.keyPos >= k.length) {
            this.keyPos = (byte)(this.keyPos % k.length);
        }
        return encrypted;
    }

    public final void disconnect() {
        this.closeConnection();
    }

    private void closeConnection() {
        this.sending = false;
        this.key = null;
        this.keyIndex = 0;
        this.keyPos = 0;
        try {
            this.connected = false;
            this.connecting = false;
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            this.readThread = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Package-private accessors used by helper classes
    static SocketConnection getSocket(NetworkClient h) { return h.socket; }
    static void setSocket(NetworkClient h, SocketConnection s) { h.socket = s; }
    static void setOutput(NetworkClient h, DataOutputStream o) { h.output = o; }
    static MessageQueuePump getQueue(NetworkClient h) { return h.queue; }
    static void sendPacket(NetworkClient h, DataStream packet) throws java.io.IOException { h.writePacket(packet); }
    static void resetConnection(NetworkClient h) { h.closeConnection(); }
    static byte encryptByteOf(NetworkClient h, byte value) {
        byte result = (byte)((h.key[h.keyIndex++] & 0xFF) ^ (value & 0xFF));
        if (h.keyIndex >= h.key.length) {
            h.keyIndex = (byte)(h.keyIndex % h.key.length);
        }
        return result;
    }

    public static void clears() {
        instance = null;
        initialized = false;
        connectCount = 0;
    }
    public static boolean aborted;
    public int bytesReceived;
    // set once the key has come: the send queue holds every packet until then
    public boolean sending;
    public static boolean timedOut;
    // a failed open: the attempt is over, a new one may start
    public void dropSocket() { this.closeConnection(); }
    // back to the server list or the login: the connection is closed
    public void flush() { this.closeConnection(); }
    public void reset() { this.closeConnection(); }
    public void shutdown() { this.closeConnection(); }
    public void close() { this.closeConnection(); }
    public void sendData(DataStream packet) { this.send(packet); }
}
