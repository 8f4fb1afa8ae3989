/*
 * Reads one resource from a stream in a fixed order: a short-length image blob, byte-counted
 * placement records, animation frames made of three parallel byte columns, and then raw data
 * bytes. Any read error is printed, which leaves the fields filled only up to the step that
 * failed.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public final class ResourceData {
  public byte[] data;
  public DataRecord[] records;
  public Image image;
  public ImageBuffers[] frames;
  public short size;
  public final void load(DataStream stream) {
    try {
      // readShort is signed, so a length above 32767 comes out negative, array creation throws,
      // and the catch below handles it.
      byte[] bs = new byte[stream.getInput().readShort()];
      stream.getInput().read(bs);
      this.image = GameAssets.createImageFromBytes(bs);
      byte count = stream.getInput().readByte();
      // The count is a signed byte, so the array holds 0 to 127 entries; a negative count throws
      // and ends the load.
      records = new DataRecord[count];
      for (int i = 0; i < count; ++i) {
        records[i] = new DataRecord();
        records[i].offsetX = stream.getInput().readByte();
        records[i].offsetY = stream.getInput().readByte();
        records[i].count = stream.getInput().readByte();
        records[i].kind = stream.getInput().readByte();
        records[i].enabled = stream.getInput().readByte();
      }
      byte frameCount = stream.getInput().readByte();
      this.frames = new ImageBuffers[frameCount];
      for (int i = 0; i < frameCount; ++i) {
        this.frames[i] = new ImageBuffers();
        byte cellCount = stream.getInput().readByte();
        this.frames[i].primary = new byte[cellCount];
        this.frames[i].secondary = new byte[cellCount];
        this.frames[i].tertiary = new byte[cellCount];
        // Each cell reads three consecutive bytes, one into each column, so a frame of 4 cells
        // consumes 12 bytes.
        for (int cell = 0; cell < cellCount; ++cell) {
          this.frames[i].primary[cell] = stream.getInput().readByte();
          this.frames[i].secondary[cell] = stream.getInput().readByte();
          this.frames[i].tertiary[cell] = stream.getInput().readByte();
        }
      }
      byte dataLength = stream.getInput().readByte();
      this.data = new byte[dataLength];
      for (int cell = 0; cell < dataLength; ++cell) {
        this.data[cell] = stream.getInput().readByte();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
