package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {

    private byte[] key = {};

    private int keyLength = this.key.length;
    public static ResourceArchive instance;
    public static String[] keyNames;
    private DataInputStream stream;
    private int count;
    private String[] names;
    private int[] offsets;
    private int[] lengths;
    private int headerSize;
    private byte[] data;
    private String resourcePath;
    private static Image blank;

    public static void initStatics() {
        keyNames = new String[]{Labels.label(""), Labels.label(""),
                Labels.label(""), Labels.label(""), Labels.label("")};
    }

    public ResourceArchive() {
    }

    public static void release() {
        ResourceArchive r = ResourceArchive.instance;
        if (r != null) {
            r.closeStream();
        }
        ResourceArchive.instance = null;
        System.gc();
    }

    public ResourceArchive(String path, byte[] bytes) {
        int offset = 0;
        int totalLength = 0;

        this.resourcePath = path;
        this.headerSize = 0;

        if (bytes == null) {
            this.stream = new DataInputStream(this.getClass().getResourceAsStream(this.resourcePath));
        } else {
            this.stream = new DataInputStream(new ByteArrayInputStream(bytes));
        }

        if (this.stream == null) {
            ResourceArchive.instance = null;
            return;
        }
        try {
            this.count = this.stream.readUnsignedByte();
            ++this.headerSize;
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.lengths = new int[this.count];

            for (int i = 0; i < this.count; ++i) {
                byte nameLength = this.stream.readByte();
                byte[] nameBytes = new byte[nameLength];

                this.stream.read(nameBytes);
                this.decrypt(nameBytes);

                this.names[i] = new String(nameBytes);
                this.offsets[i] = offset;
                this.lengths[i] = this.stream.readUnsignedShort();

                offset += this.lengths[i];
                totalLength += this.lengths[i];

                this.headerSize += nameLength + 3;
            }

            this.data = new byte[totalLength];
            this.stream.readFully(this.data);
            this.decrypt(this.data);
        } catch (Exception e) {
            this.count = 0;
            String errorMsg = String.valueOf(path) + Labels.label("") + e.toString();
            errorMsg.toString();
        }

        this.closeStream();
    }

    public static Image blankImage() {
        if (blank == null) {
            blank = Image.createRGBImage(new int[256 * 256], 256, 256, true);
        }
        return blank;
    }

    public static Image loadImage(String name) {
        String mode = CipherWorker.decrypt("");
        String fileName = String.valueOf(name) + mode;
        return ResourceArchive.instance.getImage(fileName);
    }

    public static void open(String path) {
        ResourceArchive.instance = new ResourceArchive(path, null);
    }

    public static void openFromBytes(byte[] bytes) {
        ResourceArchive.instance = new ResourceArchive("", bytes);
    }

    // XOR with the repeating key
    private void decrypt(byte[] data) {
        int length = this.keyLength == 0 ? 0 : data.length;

        for (int i = 0; i < length; ++i) {
            int keyIndex = i % this.keyLength;
            data[i] = (byte) (data[i] ^ this.key[keyIndex]);
        }
    }

    public final void closeStream() {
        try {
            if (this.stream == null) {
                return;
            }
            this.stream.close();
        } catch (IOException e) {
        }
    }

    public final byte[] getBytes(String name) throws Exception {
        for (int i = 0; i < this.count; ++i) {
            if (this.names[i].compareTo(name) != 0) continue;

            byte[] dest = new byte[this.lengths[i]];
            System.arraycopy(this.data, this.offsets[i], dest, 0, this.lengths[i]);
            return dest;
        }

        throw new Exception(String.valueOf(Labels.label("")) + name + Labels.label(""));
    }

    public final Image getImage(String name) {
        for (int i = 0; i < this.count; ++i) {
            if (this.names[i].compareTo(name) != 0) continue;

            return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
        }

        // an image the archive does not hold is a blank placeholder
        return blankImage();
    }

    public final InputStream getStream(String name) {
        for (int i = 0; i < this.count; ++i) {
            if (this.names[i].compareTo(name) != 0) continue;

            byte[] dest = new byte[this.lengths[i]];
            System.arraycopy(this.data, this.offsets[i], dest, 0, this.lengths[i]);
            return new ByteArrayInputStream(dest);
        }

        return null;
    }

    public static void resetStatics() {
        ResourceArchive.instance = null;
        keyNames = null;
    }

    static {
        Bootstrap.init(80);
        initStatics();
    }
}
