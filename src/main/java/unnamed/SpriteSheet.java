/*
 * Parses a binary sprite-sheet description in the constructor, reading in order frame regions,
 * sprite groups, an index table and exactly eight sequence payloads. getSequence and getFrameValue
 * choose a payload through the static lookup table by kind and type. drawGroup draws every sprite
 * of one group from an image supplied by the caller. A parse error is printed and keeps whatever
 * was read so far, so later calls can meet null or missing entries. clears empties lookup, and
 * initLookup must run again before any further sequence lookup.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	
	private Vector groups;
	private Vector sequences;			// animations
	private Bounds [] regions;
	private byte [] indices;
	private String tag;
	private static byte[][] lookup; // index arrays
	
	static {Loader.setup(152); initLookup();}
	
	public static void initLookup() {
		
		
		// Rows are kind 0 and 1, columns are type 0 to 12: kind 0 maps to payloads 0 to 3, kind 1
		// to payloads 4 to 7, and types 5 and up reuse type 1's payload. Example: kind 1, type 2
		// gives payload 5.
		lookup = new byte[][]{
				{0,0,1,2,3,1,1,1,1,1,1,1,1},
				{4,4,5,6,7,5,5,5,5,5,5,5,5},
		};

		
	}
	
	public SpriteSheet(byte[] data) {
		
		this.groups = new Vector();
		this.sequences = new Vector();
		this.tag = "";
		
		this.load(data);
		
	}
	
	private void load(byte[] data) {
		
		try {
			
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			
			// load basic frames
			short frameNum = in.readByte();
			// The region count was read as a signed byte, so at most 127 fit; each region is five
			// unsigned bytes of 0 to 255.
			this.regions = new Bounds[frameNum];
			for (int i = 0; i < frameNum; i ++) {
				this.regions[i] = new Bounds(in.readUnsignedByte(),in.readUnsignedByte(),in.readUnsignedByte(),in.readUnsignedByte(),in.readUnsignedByte());
			}
			
			// load frame groups
			frameNum = in.readShort();
			for (int i = 0; i < frameNum; i++) {
				
				byte num = in.readByte();
				Vector sprites1 = new Vector();
				Vector sprites2 = new Vector();
				for (int j = 0 ; j < num; j ++) {
					SpriteData sprite = new SpriteData(in.readShort(), in.readShort(), in.readByte());
					sprite.flip = in.readByte();
					sprite.frame = in.readByte();
					// Sprites with frame 0 go to the first list, all others to the second.
					if (sprite.frame == 0) sprites1.addElement(sprite);
					else sprites2.addElement(sprite);
				}
				this.groups.addElement(new ItemLists(sprites1, sprites2));
			}
			frameNum = in.readShort();
			
			// load indices
			this.indices = new byte[frameNum];
			for (int i = 0; i < frameNum; i++) {
				// Each index is stored as a short, but only its low byte is kept.
				this.indices[i] = (byte)in.readShort();
			}
			
			// load sequences
			byte[] buf;
			// Each payload is preceded by its length as a signed byte.
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			buf = new byte[in.readByte()];
			in.read(buf);
			this.sequences.addElement(new Payload(buf));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public final Payload getSequence(int type, int kind) {
		return (Payload) this.sequences.elementAt(lookup[kind][type]);
	}
	
	public final int getFrameValue(int index, int type, int kind) {
		
		Payload seq = (Payload) this.sequences.elementAt(lookup[kind][type]);
		// Reads past the end return 0; for example, index 4 of a four-byte payload gives 0.
		if (index < seq.data.length) return seq.data[index];
		else return 0;
	}
	
	public final void drawGroup(Graphics g, int group, int x, int y, int flip, Image img) {
		
		if (img == null) return;
		
		
		ItemLists lists = (ItemLists) this.groups.elementAt(group);
		try {
			
			Vector sprites = new Vector();
			
			// The group's extras are drawn before its items, so the items overlap them.
			for (int i = 0; i < lists.extras.size(); i ++) sprites.addElement(lists.extras.elementAt(i));
			for (int i = 0; i < lists.items.size(); i ++) sprites.addElement(lists.items.elementAt(i));
			
			
			for (int i = 0; i < sprites.size(); i ++) {
				
				SpriteData sprite = (SpriteData)sprites.elementAt(i);
				Bounds frame = this.regions[sprite.regionIndex];
				
				int dx = sprite.offsetX;
				int w = frame.width;
				int h = frame.height;
				short srcx = frame.left;
				short srcy = frame.top;
				
				// A source origin past the image edge restarts at 0, and the size is then cut to
				// fit: image width 100, left 90 and region width 20 give w = 10.
				if (srcx > img.getWidth()) srcx = 0;
				if (srcy > img.getHeight()) srcy = 0;
				
				if (srcx + w > img.getWidth()) w = img.getWidth() - srcx;
				if (srcy + h > img.getHeight()) h = img.getHeight() - srcy;
				
				// Transform 2 mirrors horizontally, so the offset is mirrored too: offsetX 5 with
				// w 10 becomes -15.
				if (flip == 2) dx = -dx - w;
				
				// Sprites with flip 1 invert the group's mirroring: flip 2 becomes 0, and any
				// other value becomes 2.
				g.drawRegion(img, srcx, srcy, w, h, sprite.flip != 1? flip : (flip == 2 ? 0 : 2), x + dx, y + sprite.originY, 0);

				
				
			}
			
		} catch (Exception e) {
			System.out.println(CipherTableWorker.decryptString("") + tag);
			e.printStackTrace();
		}
		
		
	}
	
	
	public static void clears(){
		lookup = null;
	}

}
