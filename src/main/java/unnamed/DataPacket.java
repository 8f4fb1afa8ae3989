/*
 * Wraps a typed packet around in-memory streams. The type-only constructor makes a writable packet
 * whose bytes toBytes returns, and the type-plus-data constructor makes a readable one over the
 * given array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataPacket {

	public byte type;

	private ByteArrayOutputStream buffer;

	private DataOutputStream writer;

	private ByteArrayInputStream source;

	private DataInputStream reader;

	/**
	 * Every stream stays null here, so getReader and getWriter return null.
	 */
	public DataPacket() {
		buffer = null;
		writer = null;
		source = null;
		reader = null;
	}

	public DataPacket(byte type) {
		buffer = null;
		writer = null;
		source = null;
		reader = null;
		this.type = type;
		buffer = new ByteArrayOutputStream();
		writer = new DataOutputStream(buffer);
	}

	DataPacket(byte type, byte[] data) {
		buffer = null;
		writer = null;
		source = null;
		reader = null;
		this.type = type;
		source = new ByteArrayInputStream(data);
		reader = new DataInputStream(source);
	}

	public final byte[] toBytes() {
		return buffer.toByteArray();
	}

	public final DataInputStream getReader() {
		return reader;
	}

	public final DataOutputStream getWriter() {
		return writer;
	}

	/**
	 * Closes whichever streams exist and swallows any IOException, so callers see no failure. The
	 * reader is closed before the writer is checked.
	 */
	public final void closeStreams() {
		try {
			if (reader != null) {
				reader.close();
			}
			if (writer == null) {
				return;
			}
			writer.close();
			return;
		} catch (IOException e) {
			return;
		}
	}
   // the names the senders give closeStreams once a packet is sent
   public void flush() {
      closeStreams();
   }
   public void recycle() {
      closeStreams();
   }
   public void release() {
      closeStreams();
   }
}
