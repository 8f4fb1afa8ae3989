/*
 * Loads an archive of named binary entries into memory in one pass, from a classpath resource or a
 * byte array, then serves each entry by name as a byte copy, a stream or a decoded image. The
 * archive has a one-byte entry count, then for each entry a length-prefixed name and an unsigned
 * 16-bit data length, then all entry data back to back. Names and data pass through a
 * repeating-key XOR before use. The static instance holds the current archive: load or
 * loadFromBytes replace it, loadImage reads through it, and release or clears drop it. Lookups
 * scan the names in order and take the first exact match.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class PackedResources {

    /**
     * Shared current archive; loadImage dereferences it with no null check, so load or
     * loadFromBytes has to run first.
     */
    public static PackedResources instance;
    private String[] names;
    /**
     * offsets[i] and lengths[i] locate entry i inside data; offsets are running sums of earlier
     * lengths, so entries sit contiguously in file order.
     */
    private int[] offsets;
    private int[] lengths;
    private byte[] data;
    private int entryCount;

    // Number of header bytes read
    private int headerSize;
    private String resourceName;
    private byte[] key = {
        
    };
    /**
     * Captured once from key when the object is built; decrypt relies on it for both its loop
     * bound and its modulus.
     */
    private int keyLength = key.length;
    public static String[] tagNames;

    private DataInputStream stream;

    static {
        // Registers the class under 80, then sets tagNames through cinitclone.
        ClassRegistry.register(80);
        cinitclone();
    }

    public static void cinitclone() {
        tagNames = (new String[] { StringVault.decode(""), StringVault.decode(""), StringVault.decode(""), StringVault.decode(""), StringVault.decode("") });
    }

    public PackedResources() {}

    /**
     * Closes the current archive's stream, drops the reference and requests a collection so its
     * data buffer can be reclaimed.
     */
    public static void release() {
        if (instance != null) {
            instance.closeStream();
        }
        instance = null;
        System.gc();
    }

    /**
     * When bytes is null the named classpath resource is read; otherwise the array is parsed and
     * filename serves only as a label.
     */
    public PackedResources(String filename, byte bytes[]) {
        resourceName = filename;
        headerSize = 0;
        if(bytes == null)
            stream = new DataInputStream(getClass().getResourceAsStream(resourceName));
        else
            stream = new DataInputStream(new ByteArrayInputStream(bytes));
        if(stream == null) {
            instance = null;
            return;
        }
        try
        {
            // Read as one unsigned byte, so an archive holds at most 255 entries.
            entryCount = stream.readUnsignedByte();
            headerSize++;
            names = new String[entryCount];
            offsets = new int[entryCount];
            lengths = new int[entryCount];
            int l = 0;
            for(int i = 0; i < entryCount; i++)
            {
                // Read as a signed byte, so a name length of 128 or more comes out negative, the
                // array allocation throws and the catch leaves the archive empty.
                byte nameLength = stream.readByte();
                byte nameBytes[] = new byte[nameLength];
                int j = nameLength;
                stream.read(nameBytes);
                decrypt(nameBytes);
                names[i] = new String(nameBytes);
                // With entry lengths 10 and 20, offsets become 0 and 10 and data ends up 30 bytes
                // long.
                offsets[i] = l;
                lengths[i] = stream.readUnsignedShort();
                l += lengths[i];
                // Each entry adds its name bytes plus one byte of name length and two bytes of
                // data length; with the count byte, names "a" and "bc" give 1 + 4 + 5 = 10.
                headerSize += j + 3;
            }

            data = new byte[l];
            // Data starts right after the last header entry; a stream that ends early throws
            // EOFException and the catch empties the archive.
            stream.readFully(data);
            decrypt(data);
        }
        catch(Exception exception)
        {
            (new StringBuffer(String.valueOf(filename))).append(CipherWorker.decrypt("")).append(exception.toString()).toString();
            // an archive that can't be read holds no entries
            entryCount = 0;
        }
        // Runs on both success and failure, since every byte the archive needs is already in
        // memory.
        closeStream();
    }

    /**
     * Appends a decrypted suffix to the given name before looking it up in the current archive.
     */
    public static Image loadImage(String s) {
        return instance.getImage((new StringBuffer(String.valueOf(s))).append(CipherWorker.decrypt("")).toString());
    }

    public static void load(String s) {
        instance = new PackedResources(s, null);
    }

    public static void loadFromBytes(byte [] data)
    {
        instance = new PackedResources("", data);
    }

    // XORs the buffer in place with the repeating key; an empty key leaves it as it is.
    private void decrypt(byte buffer[]) {
        // A zero key length makes the loop run zero times, which also keeps j % keyLength from
        // dividing by zero.
        int i = keyLength == 0 ? 0 : buffer.length;
        for(int j = 0; j < i; j++)
            buffer[j] = (byte)(buffer[j] ^ key[j % keyLength]);

    }

    public final void closeStream()
    {
        try
        {
            if(stream == null)
                return;
            stream.close();
        }
        catch(IOException ioexception)
        {
            return;
        }
    }

    /**
     * Returns a fresh copy, so callers can change it without touching the shared data; an unknown
     * name throws instead of returning null.
     */
    public final byte[] getBytes(String s) throws Exception {
        for(int i = 0; i < entryCount; i++)
            if(names[i].compareTo(s) == 0)
            {
                byte result[] = new byte[lengths[i]];
                System.arraycopy(data, offsets[i], result, 0, lengths[i]);
                return result;
            }
        throw new Exception((new StringBuffer(Strings.decode(""))).append(s).append(Strings.decode("")).toString());
    }

    /**
     * Decodes straight from the shared data; an unknown name yields the shared placeholder rather
     * than null.
     */
    public final Image getImage(String s) {
        for(int i = 0; i < entryCount; i++)
            if(names[i].compareTo(s) == 0)
                return Image.createImage(data, offsets[i], lengths[i]);

        return blankImage();
    }

    private static Image placeholder;

    // an image that can't be had is a blank (transparent) placeholder, large enough for the regions drawn from it
    public static Image blankImage() {
        // Built on the first call only; later callers all get the same object.
        if (placeholder == null) {
            placeholder = Image.createRGBImage(new int[256 * 512], 256, 512, true);
        }
        return placeholder;
    }

    /**
     * Wraps a copy of the entry; an unknown name returns null here, unlike getBytes, which throws,
     * and getImage, which gives the placeholder.
     */
    public final InputStream getStream(String s) {
        for(int i = 0; i < entryCount; i++)
            if(names[i].compareTo(s) == 0)
            {
                byte result[] = new byte[lengths[i]];
                System.arraycopy(data, offsets[i], result, 0, lengths[i]);
                return new ByteArrayInputStream(result);
            }

        return null;
    }

    /**
     * Drops the archive without closing anything, since the constructor already closed its stream.
     */
    public static void clears()
    {   
        instance = null;
        tagNames = null;
    }

}
