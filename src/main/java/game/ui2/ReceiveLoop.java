/*
 * Reads framed packets from a NetworkClient until the connection closes or a read fails: a command
 * byte, a size, then the payload, each passed through encryptByteOf once encryption is on. The key
 * packet installs the key and turns encryption on; every other packet goes to the listener as a
 * DataStream. When the loop ends while the connection still counts as connected, the play screen
 * is told the link was lost or restored and the socket is reset.
 */
package game.ui2;

import java.io.EOFException;
import java.io.IOException;

public final class ReceiveLoop implements Runnable {

    private NetworkClient connection;

    ReceiveLoop(NetworkClient conn) {
        super();
        this.connection = conn;
    }

    public final void run() {
        try {
            while (this.connection.isConnected()) {
                ++NetworkClient.packetCount;
                byte cmd = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    cmd = NetworkClient.encryptByteOf(this.connection, cmd);
                }

                int size;
                if (this.connection.encrypted) {
                    if (cmd == -128) {
                        // Extended header: the real command byte followed by a 4-byte size
                        cmd = this.connection.input.readByte();
                        cmd = NetworkClient.encryptByteOf(this.connection, cmd);
                        byte[] sizeBytes = {this.connection.input.readByte(), this.connection.input.readByte(),
                                this.connection.input.readByte(), this.connection.input.readByte()};
                        // The four bytes form a big-endian int: transformed bytes 00 01 00 00 give
                        // 65536.
                        size = (NetworkClient.encryptByteOf(this.connection, sizeBytes[3]) & 255)
                                | ((NetworkClient.encryptByteOf(this.connection, sizeBytes[2]) & 255) << 8)
                                | ((NetworkClient.encryptByteOf(this.connection, sizeBytes[1]) & 255) << 16)
                                | ((NetworkClient.encryptByteOf(this.connection, sizeBytes[0]) & 255) << 24);
                    } else {
                        byte high = this.connection.input.readByte();
                        byte low = this.connection.input.readByte();
                        // Two-byte form, big-endian: transformed 0x01 and 0x2C give 300.
                        size = ((NetworkClient.encryptByteOf(this.connection, high) & 255) << 8)
                                | (NetworkClient.encryptByteOf(this.connection, low) & 255);
                    }
                } else {
                    size = this.connection.input.readUnsignedShort();
                }

                // Only the four-byte form can yield a negative size, when its top bit is set.
                if (size < 0) {
                    throw new IOException("Invalid packet size");
                }

                // The buffer grows with the data that actually arrives, up to the announced size
                byte[] payload = new byte[Math.min(size, 4096)];
                int count = 0;
                int readTotal = 0;

                // read returns -1 at end of stream, ending the loop; a return of 0 simply retries.
                while (count != -1 && readTotal < size) {
                    if (readTotal == payload.length) {
                        payload = growBuffer(payload, size);
                    }
                    count = this.connection.input.read(payload, readTotal, payload.length - readTotal);
                    if (count > 0) {
                        readTotal += count;
                        // The running total plus 5 is added after each successful read, so a
                        // payload arriving as two reads of 100 bytes adds 105 and then 205.
                        this.connection.bytesReceived += readTotal + 5;
                    }
                }

                // An early end of stream throws EOFException, which the outer catch turns into
                // leaving the loop.
                if (readTotal < size) {
                    throw new EOFException();
                }

                int i;
                if (this.connection.encrypted) {
                    // By now payload.length equals size, because growBuffer ends exactly at size;
                    // e.g. size 10000 grows 4096, 8192, 10000.
                    for (i = 0; i < payload.length; ++i) {
                        payload[i] = NetworkClient.encryptByteOf(this.connection, payload[i]);
                    }
                }

                DataStream packet = new DataStream(cmd, payload);

                try {
                    if (packet.type == -40) {
                        // Key packet: stores the chained key and switches the connection to encrypted mode
                        byte keyLength = packet.reader().readByte();
                        this.connection.key = new byte[keyLength];

                        for (i = 0; i < keyLength; ++i) {
                            this.connection.key[i] = packet.reader().readByte();
                        }

                        // A running XOR: each byte is combined with the already updated previous
                        // one, so raw 1, 2, 4 become 1, 3, 7.
                        for (i = 0; i < this.connection.key.length - 1; ++i) {
                            this.connection.key[i + 1] ^= this.connection.key[i];
                        }

                        // The key packet itself arrived before this switch; only later bytes go
                        // through encryptByteOf.
                        this.connection.encrypted = true;
                        this.connection.sending = true;
                    } else {
                        this.connection.listener.handle(packet);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }

        if (this.connection.connected) {
            if (this.connection.listener != null) {
                // More than 500 ms since lastActivity counts as a lost connection, otherwise as
                // restored.
                if (System.currentTimeMillis() - this.connection.lastActivity > 500L) {
                    GameCanvas.playScreen.onConnectionLost();
                } else {
                    GameCanvas.playScreen.onConnectionRestored();
                }
            }

            if (NetworkClient.getSocket(this.connection) != null) {
                NetworkClient.resetConnection(this.connection);
            }
        }
    }

    private static byte[] growBuffer(byte[] buffer, int size) {
        // Doubles the buffer until it is more than half of size, then jumps to size: 4096 with
        // size 6000 becomes 6000.
        int newLength = buffer.length > size / 2 ? size : buffer.length * 2;
        byte[] grown = new byte[newLength];
        System.arraycopy(buffer, 0, grown, 0, buffer.length);
        return grown;
    }
}
