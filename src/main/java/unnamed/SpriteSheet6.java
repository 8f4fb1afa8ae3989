/*
 * Decodes one sprite record made of two blocks, each prefixed with a short length. The first block
 * is encoded image bytes turned into an Image. The second block is metadata whose first two signed
 * bytes give the draw offset, and whose next four bytes are read and discarded. Width and height
 * are taken from the decoded image. On any exception the method prints the id and leaves image
 * null, so callers can test image to detect failure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteSheet6
{
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;
	public Image image;
	public short flags;
	long lastTime;
	
	public final void loadSprite(byte[] spriteData, int id)
	{
		try
		{
			DataInputStream dataStream;
			byte[] imageData = new byte[(dataStream = new DataInputStream(new ByteArrayInputStream(spriteData))).readShort()];
			dataStream.read(imageData, 0, imageData.length);
			image = Image.createImage(imageData, 0, imageData.length);
						
			byte[] metaData = new byte[dataStream.readShort()];
			dataStream.read(metaData, 0, metaData.length);
			DataInputStream metaStream = new DataInputStream(new ByteArrayInputStream(metaData));
			offsetX = metaStream.readByte();
			offsetY = metaStream.readByte();
			metaStream.readUnsignedByte();
			metaStream.readUnsignedByte();
			metaStream.readUnsignedByte();
			metaStream.readUnsignedByte();
			width = image.getWidth();
			height = image.getHeight();
			
			dataStream.close();
			metaStream.close();
			return;
		}
		catch (Exception ex)
		{
			System.out.println(new StringBuffer(CipherTableWorker.decryptString("")).append(id).toString());
			image = null;
			ex.printStackTrace();
			return;
		}
	}
}
