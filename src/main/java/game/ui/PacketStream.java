/*
 * Pairs a packet type byte with either a data writer over an in-memory buffer, for building an
 * outgoing payload, or a data reader over a received byte array. The typed public constructor sets
 * up the writer and the package-private one sets up the reader. The no-argument constructor leaves
 * both null, so the getters return null and toByteArray throws.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketStream {
	public byte type;
	private ByteArrayOutputStream byteBuffer = null;
	private DataOutputStream dataOut = null;
	private ByteArrayInputStream byteIn = null;
	private DataInputStream dataIn = null;

	public PacketStream() {
	}

	public PacketStream(byte packetType) {
		this.type = packetType;
		this.byteBuffer = new ByteArrayOutputStream();
		this.dataOut = new DataOutputStream(byteBuffer);
	}

	PacketStream(byte packetType, byte[] data) {
		this.type = packetType;
		this.byteIn = new ByteArrayInputStream(data);
		this.dataIn = new DataInputStream(byteIn);
	}

	public final byte[] toByteArray() {
		return this.byteBuffer.toByteArray();
	}

	public final DataInputStream getDataInput() {
		return this.dataIn;
	}

	public final DataOutputStream getDataOutput() {
		return this.dataOut;
	}

	/**
	 * Closes whichever stream exists, and any IOException is dropped silently.
	 */
	public final void close() {
		try {
			if (this.dataIn != null) {
				this.dataIn.close();
			}
			if (this.dataOut != null) {
				this.dataOut.close();
			}
		} catch (IOException e) {
		}
	}
}
