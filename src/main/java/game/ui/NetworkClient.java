package game.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

// The game's connection: ConnectTask opens it, a writer thread sends the queued packets
// (XOR-ed once the server's key packet arrived), PacketReaderThread reads and decrypts
public final class NetworkClient {
    private static NetworkClient instance;
    private SocketConnection socket;
    private DataOutputStream output;
    public DataInputStream input;
    public ConfigData listener;
    public boolean connected;
    public boolean connecting;
    public boolean encrypted;
    public byte[] key;
    private int sendPos;
    private int receivePos;
    private final Vector queue = new Vector();
    public Thread readThread;
    public long lastActivity;
    public int bytesRead;
    public int bytesSent;
    public static boolean stopping;
    public static boolean aborted;
    public static int packetCount;

    static {
        Bootstrap.init(81);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new NetworkClient();
        stopping = false;
        aborted = false;
        packetCount = 0;
    }

    public static NetworkClient getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void connect(String address) {
        if (!this.connected && !this.connecting) {
            this.encrypted = false;
            this.key = null;
            this.sendPos = 0;
            this.receivePos = 0;
            this.socket = null;
            if (this.listener == null) {
                this.listener = new ConfigData();
            }
            PacketSender.getInstance().connection = this;
            new Thread(new ConnectTask(this, address)).start();
        }
    }

    public final void send(PacketStream packet) {
        this.queue.addElement(packet);
    }

    // sends what is queued now; nothing goes before the server's key packet has answered the client's -40
    public final void flush() {
        while (this.connected && this.output != null && this.encrypted && this.queue.size() > 0) {
            PacketStream packet = (PacketStream) this.queue.elementAt(0);
            this.queue.removeElementAt(0);
            this.writePacket(packet);
        }
    }

    public final void flushOutput() {
        this.flush();
    }

    public final void disconnect() {
        stopping = true;
        this.closeConnection();
    }

    public final void closeSession() {
        this.disconnect();
    }

    private synchronized void writePacket(PacketStream packet) {
        byte[] payload = packet.toByteArray();
        int length = payload == null ? 0 : payload.length;
        DataOutputStream out = this.output;
        if (out == null) {
            return;
        }
        try {
            out.writeByte(this.encrypted ? this.encryptByte(packet.type) : packet.type);
            if (this.encrypted) {
                out.writeByte(this.encryptByte((byte) (length >> 8)));
                out.writeByte(this.encryptByte((byte) length));
                for (int i = 0; i < length; ++i) {
                    payload[i] = this.encryptByte(payload[i]);
                }
            } else {
                out.writeShort(length);
            }
            if (length > 0) {
                out.write(payload);
            }
            out.flush();
            this.bytesSent += 3 + length;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte encryptByte(byte value) {
        byte[] k = this.key;
        if (k == null) {
            return value;
        }
        byte b = (byte) (k[this.sendPos % k.length] ^ value);
        this.sendPos = (this.sendPos + 1) % k.length;
        return b;
    }

    public final void closeConnection() {
        this.connected = false;
        this.connecting = false;
        this.encrypted = false;
        this.key = null;
        this.queue.removeAllElements();
        try {
            if (this.socket != null) {
                this.socket.close();
            }
            if (this.output != null) {
                this.output.close();
            }
            if (this.input != null) {
                this.input.close();
            }
        } catch (IOException e) {
        }
        this.socket = null;
        this.output = null;
        this.input = null;
        this.readThread = null;
    }

    static void setSocket(NetworkClient client, SocketConnection socket) {
        client.socket = socket;
    }

    static void setOutput(NetworkClient client, DataOutputStream output) {
        client.output = output;
    }

    static SocketConnection getConnection(NetworkClient client) {
        return client.socket;
    }

    static SocketConnection currentSession(NetworkClient client) {
        return client.socket;
    }

    static void closeConnection(NetworkClient client) {
        client.closeConnection();
    }

    static void sendPacket(NetworkClient client, PacketStream packet) {
        client.writePacket(packet);
    }

    static byte decryptByte(NetworkClient client, byte value) {
        byte b = (byte) (client.key[client.receivePos] ^ value);
        client.receivePos = (client.receivePos + 1) % client.key.length;
        return b;
    }

    // the writer thread: sends the queue while the connection lasts
    static Runnable createWriter(final NetworkClient client) {
        return new PacketWriter(client);
    }

    public static void clears() {
        instance = null;
        packetCount = 0;
    }
}
