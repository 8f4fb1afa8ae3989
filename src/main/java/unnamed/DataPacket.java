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
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public void flush() {
   }
   public void recycle() {
   }
   public void release() {
   }
   public void writeByte(byte arg0) {
   }
   public void writeByte(int arg0) {
   }
   public void writeShort(int arg0) {
   }
   public void writeShort(short arg0) {
   }
}
