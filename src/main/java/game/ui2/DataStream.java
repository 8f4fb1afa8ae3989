/*
 * Wraps one packet for either writing or reading. The one-argument constructor builds an in-memory
 * output stream, and the two-argument constructor reads a given byte array. Only one side is ever
 * set, so the other side's accessors return null, and getPayload returns null for a received
 * packet. The many accessor names all return the same two streams.
 */
package game.ui2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// A packet: its type and a payload, written through out() when sent, read through in() when received
public final class DataStream {
    public byte type;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;

    public DataStream(byte type) {
        this.type = type;
        this.buffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.buffer);
    }

    public DataStream(byte type, byte[] payload) {
        this.type = type;
        this.input = new DataInputStream(new ByteArrayInputStream(payload));
    }

    /**
     * Copies the bytes written so far; a null buffer marks a packet built for reading.
     */
    public final byte[] getPayload() {
        return this.buffer == null ? null : this.buffer.toByteArray();
    }

    public final DataOutputStream out() {
        return this.output;
    }

    public final DataOutputStream output() {
        return this.output;
    }

    public final DataOutputStream getOutput() {
        return this.output;
    }

    public final DataInputStream in() {
        return this.input;
    }

    public final DataInputStream input() {
        return this.input;
    }

    public final DataInputStream getInput() {
        return this.input;
    }

    public final DataInputStream reader() {
        return this.input;
    }

    /**
     * This closes rather than flushes; closing a ByteArrayOutputStream has no effect, so
     * getPayload still returns the written bytes afterwards.
     */
    public final void flush() {
        this.close();
    }

    public final void close() {
        // An IOException from either close is swallowed, so close never throws.
        try {
            if (this.input != null) {
                this.input.close();
            }
            if (this.output != null) {
                this.output.close();
            }
        } catch (IOException e) {
        }
    }
}
