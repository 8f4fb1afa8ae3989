/*
 * Holds images and, in the id-based form, a per-frame table of source rectangles and draw offsets.
 * The id constructor loads two byte blobs, joins them into one image and reads the frame table.
 * The byte-array constructor instead decodes several length-prefixed images and leaves the tables
 * null. drawFrame uses only the first image and the tables, so it needs the id form, while
 * getImage works with either.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet5 {
	/**
	 * One slot by default; the byte-array constructor replaces it with an array sized by its
	 * stream.
	 */
	private Image[] images = new Image[1];
	public byte[] frameIds;
	public byte[] srcX;
	public byte[] srcY;
	public byte[] regionWidth;
	public byte[] regionHeight;
	private short[] xStep;
	private short[] yOffset;

	public SpriteSheet5() {
	}

	public final void drawFrame(Graphics graphics, int x, int y, int frame, int transform, int direction, int unused) {
		// Anchor 3 is HCENTER|VCENTER, so (x, y) is the region's centre; direction scales the x
		// offset, e.g. offset 5 with direction -1 draws 5 pixels left.
		graphics.drawRegion(this.images[0], this.srcX[frame], this.srcY[frame], this.regionWidth[frame], this.regionHeight[frame],
				transform, x + this.xStep[frame] * direction, y + this.yOffset[frame], 3);
	}

	public SpriteSheet5(int id) {
		try {
			byte[] imageData = ImageLoader.instance.getBytes((new StringBuffer(String.valueOf(id))).append(Messages.text(""))
					.toString());
			byte[] extraData = ImageLoader.instance.getBytes(Messages.text(""));
			this.images[0] = GameResources.concatImage(imageData, extraData);
			byte[] frameData = ImageLoader.instance.getBytes(Messages.text(""));
			ByteArrayInputStream byteStream = new ByteArrayInputStream(frameData);
			DataInputStream in = new DataInputStream(byteStream);
			// A signed byte count caps the table at 127 frames; a negative count makes allocation
			// throw into the catch below.
			byte count = in.readByte();
			this.frameIds = new byte[count];
			this.srcX = new byte[count];
			this.srcY = new byte[count];
			this.regionWidth = new byte[count];
			this.regionHeight = new byte[count];
			this.xStep = new short[count];
			this.yOffset = new short[count];

			// Each frame record is seven consecutive bytes in this field order.
			for (int i = 0; i < count; ++i) {
				this.frameIds[i] = in.readByte();
				this.srcX[i] = in.readByte();
				this.srcY[i] = in.readByte();
				this.regionWidth[i] = in.readByte();
				this.regionHeight[i] = in.readByte();
				this.xStep[i] = in.readByte();
				this.yOffset[i] = in.readByte();
			}

		} catch (Exception e) {
			// On failure the sheet is left partly built, possibly with null tables.
			e.printStackTrace();
		}
	}

	public SpriteSheet5(byte[] data) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			// Layout is a byte image count, then for each image a short length and that many
			// encoded bytes.
			this.images = new Image[in.readByte()];

			for (int i = 0; i < this.images.length; ++i) {
				byte[] imageBytes = new byte[in.readShort()];
				in.read(imageBytes);
				this.images[i] = Image.createImage(imageBytes, 0, imageBytes.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final Image getImage(int index) {
		return this.images == null ? null : this.images[index];
	}
}
