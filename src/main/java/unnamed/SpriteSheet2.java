/*
 * Parses a packed sprite sheet from a byte array and draws its frames. The constructor reads, in
 * order, the cells (source rectangles), the frames (each a list of parts that name a cell and an
 * offset), an index map, and four data banks. drawFrame then copies each part's cell from an Image
 * the caller supplies. getBank and getBankValue reach the banks through a static table, built when
 * the class loads, that maps keys 0 to 8 onto the four banks.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {
    private Bounds[] cells;
    private Vector frames;
    private Vector images;
    public byte[] indexMap;
    private static byte[] cellIndexTable;

    /**
     * Layout: a byte cell count, then five unsigned bytes per cell; a short frame count, each
     * frame being a byte part count followed by parts of short, short, byte; a short map length
     * with one short per entry; two bytes that are skipped; then four banks, each a byte length
     * followed by that many bytes.
     */
    public SpriteSheet2(final byte[] array) {
        this.frames = new Vector();
        this.images = new Vector();
        try {
            final DataInputStream dataInputStream = new DataInputStream( new ByteArrayInputStream( array ) );
            final byte cellCount = dataInputStream.readByte();
            this.cells = new Bounds[cellCount];
            for ( int i = 0; i < cellCount; ++i ) {
                this.cells[i] = new Bounds( dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte() );
            }
            final short frameCount = dataInputStream.readShort();
            for ( int i = 0; i < frameCount; ++i ) {
                final byte partCount = dataInputStream.readByte();
                final Vector items = new Vector();
                for ( int j = 0; j < partCount; ++j ) {
                    items.addElement( new SpriteData( dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte() ) );
                }
                this.frames.addElement( new ItemLists( items ) );
            }
            final short mapLength = dataInputStream.readShort();
            this.indexMap = new byte[mapLength];
            for ( int i = 0; i < mapLength; ++i ) {
                // Each entry is read as a short, but only its low 8 bits are kept.
                this.indexMap[i] = (byte)dataInputStream.readShort();
            }
            dataInputStream.readByte();
            dataInputStream.readByte();
            final byte bankLength1 = dataInputStream.readByte();
            final byte[] bankData1 = new byte[bankLength1];
            dataInputStream.read( bankData1 );
            final Payload bank1 = new Payload( bankData1 );
            this.images.addElement( bank1 );
            final byte bankLength2 = dataInputStream.readByte();
            final byte[] bankData2 = new byte[bankLength2];
            dataInputStream.read( bankData2 );
            final Payload bank2 = new Payload( bankData2 );
            this.images.addElement( bank2 );
            final byte bankLength3 = dataInputStream.readByte();
            final byte[] bankData3 = new byte[bankLength3];
            dataInputStream.read( bankData3 );
            final Payload bank3 = new Payload( bankData3 );
            this.images.addElement( bank3 );
            final byte bankLength4 = dataInputStream.readByte();
            final byte[] bankData4 = new byte[bankLength4];
            dataInputStream.read( bankData4 );
            final Payload bank4 = new Payload( bankData4 );
            this.images.addElement( bank4 );
        }
        catch ( final Exception ex ) {
            ex.printStackTrace();
        }
    }

    public final Payload getBank( final int index ) {
        // A key outside the table's range throws ArrayIndexOutOfBoundsException.
        return (Payload) this.images.elementAt( SpriteSheet2.cellIndexTable[index] );
    }

    public final int getBankValue( final int index, final int bankKey ) {
        final Payload bank = (Payload) this.images.elementAt( SpriteSheet2.cellIndexTable[bankKey] );
        // An index past the end of the bank yields 0 instead of throwing.
        if ( index < bank.data.length ) {
            return bank.data[index];
        }
        return 0;
    }

    /**
     * Draws nothing when image is null. transform is passed to drawRegion, where 2 is the MIDP
     * mirror transform. Parts are drawn in list order, so later parts cover earlier ones.
     */
    public final void drawFrame( final Graphics graphics, final int frameIndex, int x, final int y, int transform, final Image image ) {
        if ( image == null ) {
            return;
        }
        final ItemLists list = (ItemLists) this.frames.elementAt( frameIndex );
        try {
            for ( int i = 0; i < list.items.size(); ++i ) {
                final SpriteData part = (SpriteData) list.items.elementAt( i );
                final Bounds cell = this.cells[part.regionIndex];
                int partOffset = part.offsetX;
                // a mirrored frame places each part on the opposite side
                if ( transform == 2 ) {
                    // Example: offsetX 5 and cell width 12 give -17, so the part ends 5 pixels
                    // left of x instead of starting 5 pixels right of it.
                    partOffset = -partOffset - cell.width;
                }
                // Anchor 0 places the region's top-left corner at the computed point.
                graphics.drawRegion( image, cell.left, cell.top, cell.width, cell.height, transform, x + partOffset, y + part.originY, 0 );
            }
            return;
        }
        catch ( final Exception ex ) {
            ex.printStackTrace();
        }
    }

    public static void cinitclone()
	{
        cellIndexTable = new byte[] { 0, 0, 1, 2, 3, 1, 1, 1, 1 };
    }

    /**
     * After clears, cinitclone must run again before getBank or getBankValue is called.
     */
    public static void clears() {
        cellIndexTable = null;
    }

    static
    {
    	Loader.load( 116 );
    	cinitclone();
    }
}
