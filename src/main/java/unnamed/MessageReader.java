/*
 * Reads framed packets from a connection until it disconnects and passes each one to the
 * connection's listener. Each frame is a type byte, a length and a payload. Once the cipher is on,
 * every byte, header included, goes through Connection2.decrypt. A packet of type -40 supplies the
 * key and turns the cipher on. Any stream exception stops reading; if the connection still counts
 * as connected, the game screen is then told of a timeout or a lost connection and the socket is
 * closed.
 */
package unnamed;

import java.io.IOException;

public final class MessageReader
implements Runnable {
    MessageReader(Connection2 networkClient) {
        this.connection = networkClient;
    }

    public final void run() {
        try {
            while (this.connection.isConnected()) {
                int length;
                Connection2.packetsRead++;
                byte type = this.connection.inputStream.readByte();
                if (this.connection.useCipher) {
                    type = Connection2.decrypt(this.connection, type);
                }
                if (this.connection.useCipher) {
                    // -128 marks the four-byte length form; any other type is followed by a
                    // two-byte length.
                    if (type == -128) {
                        // extended header: real type followed by a 32-bit length
                        byte rawType = this.connection.inputStream.readByte();
                        type = Connection2.decrypt(this.connection, rawType);
                        byte[] lengthBytes = new byte[]{this.connection.inputStream.readByte(), this.connection.inputStream.readByte(), this.connection.inputStream.readByte(), this.connection.inputStream.readByte()};
                        // The bytes are big-endian with lengthBytes[0] on top; decrypted bytes 00
                        // 00 01 2C give 300.
                        length = Connection2.decrypt(this.connection, lengthBytes[3]) & 0xFF | (Connection2.decrypt(this.connection, lengthBytes[2]) & 0xFF) << 8 | (Connection2.decrypt(this.connection, lengthBytes[1]) & 0xFF) << 16 | (Connection2.decrypt(this.connection, lengthBytes[0]) & 0xFF) << 24;
                    } else {
                        byte high = this.connection.inputStream.readByte();
                        byte low = this.connection.inputStream.readByte();
                        length = (Connection2.decrypt(this.connection, high) & 0xFF) << 8 | Connection2.decrypt(this.connection, low) & 0xFF;
                    }
                } else {
                    // Without the cipher, the length is a plain big-endian unsigned short from 0
                    // to 65535.
                    length = this.connection.inputStream.readUnsignedShort();
                }
                // Only the four-byte form can go negative, when its top bit is set; the exception
                // then ends the loop through the outer catch.
                if (length < 0) {
                    throw new IOException();
                }
                // the buffer grows with the data actually received
                byte[] payload = new byte[length < 1024 ? length : 1024];
                int count = 0;
                int offset = 0;
                while (count != -1 && offset < length) {
                    if (offset == payload.length) {
                        // The buffer doubles while the remaining size still exceeds its length,
                        // and otherwise jumps straight to length; for a length of 3000 it goes
                        // 1024, 2048, 3000.
                        byte[] grown = new byte[length - payload.length > payload.length ? payload.length * 2 : length];
                        System.arraycopy(payload, 0, grown, 0, offset);
                        payload = grown;
                    }
                    // A read of 0 tries again; -1 ends the loop early, and the unread rest of the
                    // buffer stays zero.
                    if ((count = this.connection.inputStream.read(payload, offset, payload.length - offset)) <= 0) continue;
                    offset += count;
                    this.connection.bytesRead += 5 + offset;
                }
                if (this.connection.useCipher) {
                    // The whole buffer is decrypted, and after a complete read it holds exactly
                    // length bytes.
                    for (int i = 0; i < payload.length; ++i) {
                        payload[i] = Connection2.decrypt(this.connection, payload[i]);
                    }
                }
                DataPacket dataPacket = new DataPacket(type, payload);
                try {
                    byte[] keyBytes;
                    if (dataPacket.type == -40) {
                        // key exchange: read the key, chain it by XOR and switch to encrypted mode
                        int k;
                        byte keyLength = dataPacket.getReader().readByte();
                        this.connection.key = new byte[keyLength];
                        for (k = 0; k < keyLength; ++k) {
                            this.connection.key[k] = dataPacket.getReader().readByte();
                        }
                        // Each key byte is XORed with the already updated byte before it, giving a
                        // running XOR: raw 1, 2, 4 becomes 1, 3, 7.
                        for (k = 0; k < this.connection.key.length - 1; ++k) {
                            int next = k + 1;
                            keyBytes = this.connection.key;
                            keyBytes[next] = (byte)(keyBytes[next] ^ this.connection.key[k]);
                        }
                        this.connection.useCipher = true;
                        // the send queue opens once the key is in place
                        this.connection.ready = true;
                        // The key packet itself is never dispatched to the listener.
                        continue;
                    }
                    this.connection.listener.dispatch(dataPacket);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        // This runs however the loop ended.
        if (this.connection.connected) {
            if (this.connection.listener != null) {
                // More than 500 ms since lastTime counts as a timeout; anything shorter counts as
                // a lost connection.
                if (System.currentTimeMillis() - this.connection.lastTime > 500L) {
                    KeyTableSource keyTableSource = this.connection.listener;
                    GameCanvas.gameScreen.onTimeout();
                } else {
                    KeyTableSource keyTableSource = this.connection.listener;
                    GameCanvas.gameScreen.onConnectionLost();
                }
            }
            if (Connection2.getSocket(this.connection) != null) {
                Connection2.closeSocket(this.connection);
            }
        }
    }

    private Connection2 connection;
}
