/*
 * Reads framed packets from the owner's input while it stays connected: a type byte, a length,
 * then the body, with every byte passed through decryptByte once encryption is on. A type -40
 * packet installs a chained key and turns encryption on instead of reaching the listener; every
 * other packet goes to owner.listener.onPacket. When reading stops, a connection still flagged as
 * connected reports a timeout or a recovery to the battle screen and is closed.
 */
package game.ui;

import java.io.IOException;

/**
 * Runnable that continuously reads packets from the input stream
 * and dispatches them to the listener.
 */
public final class PacketReaderThread implements Runnable {
    private NetworkClient owner;

    PacketReaderThread(NetworkClient owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            while(this.owner.isConnected()) {
                // Counted before the read, so a pass whose read fails still counts.
                ++NetworkClient.packetCount;
                byte type = this.owner.input.readByte();
                if(this.owner.encrypted) {
                    type = NetworkClient.decryptByte(this.owner, type);
                }

                int length;
                if(this.owner.encrypted) {
                    if(type == -128) {
                        // extended header: the real type byte followed by a four-byte length
                        byte realType = this.owner.input.readByte();
                        type = NetworkClient.decryptByte(this.owner, realType);
                        byte[] lengthBytes = new byte[]{this.owner.input.readByte(), this.owner.input.readByte(), this.owner.input.readByte(), this.owner.input.readByte()};
                        // Big-endian: decrypted bytes 0, 0, 1, 2 give length 258.
                        length = NetworkClient.decryptByte(this.owner, lengthBytes[3]) & 255
                                | (NetworkClient.decryptByte(this.owner, lengthBytes[2]) & 255) << 8
                                | (NetworkClient.decryptByte(this.owner, lengthBytes[1]) & 255) << 16
                                | (NetworkClient.decryptByte(this.owner, lengthBytes[0]) & 255) << 24;
                    } else {
                        byte high = this.owner.input.readByte();
                        byte low = this.owner.input.readByte();
                        // Two-byte big-endian length from 0 to 65535, e.g. 1 and 2 give 258.
                        length = (NetworkClient.decryptByte(this.owner, high) & 255) << 8
                                | NetworkClient.decryptByte(this.owner, low) & 255;
                    }
                } else {
                    length = this.owner.input.readUnsignedShort();
                }

                // Only the four-byte form can be negative, when its top bit is set; the outer
                // catch then ends the loop.
                if(length < 0) {
                    throw new IOException();
                }

                // the buffer grows with the bytes actually received, up to the announced length
                byte[] data = new byte[Math.min(length, 1024)];
                int count = 0;
                int offset = 0;

                // A count of -1 marks the end of the stream and leaves a short body; a read of 0
                // just loops again.
                while(count != -1 && offset < length) {
                    if(offset == data.length) {
                        // Capacity doubles but never passes length, computed in long so doubling
                        // cannot overflow int, e.g. length 3000 gives 1024, 2048, 3000.
                        byte[] grown = new byte[(int)Math.min((long)length, (long)data.length * 2L)];
                        System.arraycopy(data, 0, grown, 0, offset);
                        data = grown;
                    }

                    if((count = this.owner.input.read(data, offset, data.length - offset)) > 0) {
                        offset += count;
                        // Adds the running offset plus 5 after each chunk, e.g. chunks of 100 and
                        // 50 add 105 then 155.
                        this.owner.bytesRead += offset + 5;
                    }
                }

                // Only an early end of stream leaves offset below the buffer size.
                if(offset < data.length) {
                    byte[] received = new byte[offset];
                    System.arraycopy(data, 0, received, 0, offset);
                    data = received;
                }

                // Body bytes are decrypted in arrival order, after the header bytes of the same
                // frame.
                if(this.owner.encrypted) {
                    for(int i = 0; i < data.length; ++i) {
                        data[i] = NetworkClient.decryptByte(this.owner, data[i]);
                    }
                }

                PacketStream packet = new PacketStream(type, data);

                try {
                    if(packet.type == -40) {
                        // key packet: read the key, chain each byte with XOR and switch to encrypted mode
                        byte keyLength = packet.getDataInput().readByte();
                        // A negative length byte makes the allocation throw; the inner catch
                        // prints it and reading goes on.
                        this.owner.key = new byte[keyLength];

                        for(int i = 0; i < keyLength; ++i) {
                            this.owner.key[i] = packet.getDataInput().readByte();
                        }

                        // Each byte is XORed with the already chained byte before it, e.g. 1, 2, 3
                        // becomes 1, 3, 0.
                        for(int i = 0; i < this.owner.key.length - 1; ++i) {
                            this.owner.key[i + 1] ^= this.owner.key[i];
                        }

                        this.owner.encrypted = true;
                        continue;
                    }

                    this.owner.listener.onPacket(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any read error ends the loop without a message.
            ;
        }

        if(this.owner.connected) {
            if(this.owner.listener != null) {
                // More than 500 ms since lastActivity counts as a timeout; otherwise the screen is
                // told to recover.
                if(System.currentTimeMillis() - this.owner.lastActivity > 500L) {
                    MainCanvas.battleScreen.onTimeout();
                } else {
                    MainCanvas.battleScreen.onRecover();
                }
            }

            if(NetworkClient.currentSession(this.owner) != null) {
                NetworkClient.closeConnection(this.owner);
            }
        }

    }

}
