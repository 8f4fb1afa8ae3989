/*
 * Caches item sprites keyed by id, asks the server for any id not yet cached, and draws either the
 * arrived image or a loading animation cut from a shared icon sheet. getSprite creates each entry
 * with visible set to true, and while visible is true every draw method shows an 18-pixel row of
 * the icon sheet instead of the entry's image. load reads two saved records once, sending a status
 * byte from each to the server; save and saveBlob write those same layouts. All state is static,
 * built by cinitclone from the static block and dropped by clears.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import app.crypto2.RecordStoreHelper;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteCache {
    /**
     * Lazily created by getInstance; after clears sets it to null, the next call builds a fresh
     * instance whose loaded flag is false again.
     */
    private static SpriteCache instance;

    public static RegionSprite cursor;

    /**
     * Images built by addEntries, one per saved value, in record order; both load and save append
     * to it.
     */
    public static Vector entries;

    /**
     * Maps the decimal string of an id to its SpriteData2; entries are created on first lookup and
     * removed only when clears drops the whole table.
     */
    public static Hashtable cache;
    private boolean loaded = false;

    /**
     * Row of the icon sheet's loading animation now shown; each row is 18 pixels tall.
     */
    private static byte frame;
    private static Image iconSheet;

    static {
        Bootstrap.init(127);
        cinitclone();
    }

    /**
     * Rebuilds entries and cache but keeps an icon sheet that is already set, so repeat calls
     * don't reload the image; after clears the sheet is null and gets loaded again.
     */
    public static void cinitclone() {
        entries = new Vector();
        cache = new Hashtable();
        frame = 0;
        try {
            if (iconSheet != null) return;
            iconSheet = Image.createImage(CipherWorker.decrypt(""));
        } catch (Exception ex) {
            ex.printStackTrace();
            // an icon sheet that can't be had is a blank placeholder
            iconSheet = ResourceArchive.blankImage();
        }
    }

    public static SpriteCache getInstance() {
        if (instance == null) return instance = new SpriteCache();
        return instance;
    }

    /**
     * Runs at most once per instance. It reads the grouped record, rebuilding entries, and sends
     * its trailing status with code 2, then reads the blob record and sends its leading status
     * with code 3. A missing record reports 0. After a read error the grouped record reports 0,
     * since its status comes last, while the blob keeps any status byte already read.
     */
    public final void load() {
        byte status;

        if (!loaded) {
            try {
                // A failed delete is ignored so loading carries on.
                RecordStoreHelper.deleteStoreC(Strings.decode(""));
            } catch (Exception exception) {
            }
            byte[] record = SaveStore.readRecord(Strings.decode(""));
            if (record == null) {
                status = 0;
            } else {
                ByteArrayInputStream input = new ByteArrayInputStream(record);
                DataInputStream in = new DataInputStream(input);
                byte storedStatus = 0;
                byte[] key = null;
                byte[][] values = (byte[][]) null;
                try {
                    // leading block is read and skipped
                    key = new byte[in.readShort()];
                    in.read(key);
                    // Layout matches save: each group is a key as short length plus bytes, a byte
                    // count of values, then each value as short length plus bytes; a status byte
                    // follows the groups.
                    byte groupCount = in.readByte();
                    for (byte group = 0; group < groupCount; group++) {
                        key = new byte[in.readShort()];
                        in.read(key);
                        values = new byte[in.readByte()][];
                        for (byte v = 0; v < values.length; v++) {
                            values[v] = new byte[in.readShort()];
                            in.read(values[v]);
                        }
                        addEntries(key, values);
                    }
                    storedStatus = in.readByte();
                    in.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                status = storedStatus;
            }
            PacketSender.getInstance().sendByteIntB((byte) 2, status);

            status = 0;
            record = SaveStore.readRecord(Strings.decode(""));
            if (record == null) {
                status = 0;
            } else {
                ByteArrayInputStream input = new ByteArrayInputStream(record);
                DataInputStream in = new DataInputStream(input);
                byte[] payload = null;
                try {
                    // Layout matches saveBlob: a status byte, then a short length and that many
                    // bytes; only the status is used here.
                    status = in.readByte();
                    payload = new byte[in.readShort()];
                    in.read(payload);
                    in.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }

            PacketSender.getInstance().sendByteIntB((byte) 3, status);
            loaded = true;
        }
    }

    /**
     * Appends one image per value, each built from that value together with the group's shared
     * key, so a group of n values adds n entries.
     */
    private static void addEntries(byte[] key, byte[][] values) {
        for (int i = 0; i < values.length; i++) {
            entries.addElement(GameAssets.concatImage(values[i], key));
        }
    }

    /**
     * values[i] holds the values for keys[i], so both arrays need the same length. Entries are
     * appended group by group as they are written, so the in-memory list matches the record
     * without a reload. An exception stops the write after earlier groups were already appended.
     */
    public static void save(byte status, byte[] header, byte[][] keys, byte[][][] values) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteStream);

        try {
            out.writeShort(header.length);
            out.write(header);
            out.writeByte(keys.length);
            for (int i = 0; i < keys.length; i++) {
                out.writeShort(keys[i].length);
                out.write(keys[i]);
                out.writeByte(values[i].length);
                for (int j = 0; j < values[i].length; j++) {
                    out.writeShort(values[i][j].length);
                    out.write(values[i][j]);
                }
                addEntries(keys[i], values[i]);
            }
            out.writeByte(status);
            SaveStore.writeRecord(Strings.decode(""), byteStream.toByteArray());
            out.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void initCursor(byte[] data) {
        cursor = new RegionSprite(Image.createImage(data, 0, data.length), 20, 20);
    }

    /**
     * Writes the layout that load reads second: status byte, short length, then the data.
     */
    public static void saveBlob(byte status, byte[] data) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteStream);

        try {
            out.writeByte(status);
            out.writeShort(data.length);
            out.write(data);
            SaveStore.writeRecord(Strings.decode(""), byteStream.toByteArray());
            out.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Moves the spinner to the next row on every fifth canvas frame, wrapping at the sheet height
     * over 18; for example a 72-pixel sheet cycles rows 0 to 3. Each spinner draw calls this, so
     * several spinners drawn in one such frame advance it several times.
     */
    private static void advanceFrame() {
        if (MainCanvas.frameCount % 5 == 0) {
            frame = (byte) ((frame + 1) % (iconSheet.getHeight() / 18));
        }
    }

    /**
     * An image taller than 25 pixels is treated as three equal frames stacked vertically; for
     * example height 60 gives 20-pixel slices at y offsets 0, 20 and 40. The current slice is kept
     * in the sprite's flags and steps every fifth canvas frame. Anchor 3 is Graphics.HCENTER plus
     * VCENTER.
     */
    public static void drawItem(Graphics g, short sprId, int x, int y) {
        SpriteData2 sprData;
        int srcHeight;

        if ((sprData = getSprite(sprId)) != null) {
            if (!sprData.visible) {
                int imgWidth = sprData.image.getWidth();
                srcHeight = sprData.image.getHeight();
                int totalFrames = 1;
                if (srcHeight > 25) {
                    srcHeight /= 3;
                    totalFrames = 3;
                }

                if (MainCanvas.frameCount % 5 == 0)
                    sprData.flags = (byte) ((sprData.flags + 1) % totalFrames);
                g.drawRegion(sprData.image, 0, sprData.flags * srcHeight, imgWidth, srcHeight, 0, x, y, 3);


            } else {
                g.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
                advanceFrame();
            }

        }
    }

    /**
     * Same slicing as drawItem, but the loaded image uses the caller's anchor; the spinner
     * fallback stays centered.
     */
    public static void drawItemAnchored(Graphics graphics, short sprId, int x, int y, int anchor) {

        SpriteData2 spriteData;
        int srcY;
        if ((spriteData = getSprite(sprId)) != null)
            if (!spriteData.visible) {
                int imgWidth = spriteData.image.getWidth();
                srcY = spriteData.image.getHeight();
                byte frameCount = 1;
                if (srcY > 25) {
                    srcY /= 3;
                    frameCount = 3;
                }

                if (MainCanvas.frameCount % 5 == 0)
                    spriteData.flags = (byte) ((spriteData.flags + 1) % frameCount);
                graphics.drawRegion(spriteData.image, 0, spriteData.flags * srcY, imgWidth, srcY, 0, x, y, anchor);


            } else {
                graphics.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
                advanceFrame();
            }


    }


    public static void drawCenterItem(Graphics graphics, short sprId, int x, int y) {

        SpriteData2 sprData;

        // Looks up sprite 800 and draws it whole, centered at the fixed point 98, 95, or the
        // spinner at that same point.
        if ((sprData = getSprite((short) 800)) != null) {

            if (!sprData.visible) {
                graphics.drawImage(sprData.image, 98, 95, 3);
            } else {
                graphics.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, 98, 95, 3);
                advanceFrame();
            }
        }
    }

    public static void drawItemAt(Graphics graphics, short sprId, int x, int y, int anchor) {

        SpriteData2 sprData;
        // Draws the whole image with the caller's anchor and no frame slicing; the spinner stays
        // centered.
        if ((sprData = getSprite(sprId)) != null) {
            if (!sprData.visible) {
                graphics.drawImage(sprData.image, x, y, anchor);
            } else {
                graphics.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
                advanceFrame();
            }
        }
    }

    public static SpriteData2 getSprite(short id) {
        // Both key builds give the id's decimal string, for example "800", so get and put agree.
        SpriteData2 sprite = (SpriteData2) cache.get(new StringBuffer(String.valueOf(id)).toString());
        if (sprite == null) {
            sprite = new SpriteData2();
            sprite.visible = true;
            cache.put(new StringBuffer().append(id).toString(), sprite);
            PacketSender.getInstance().sendShortNeg(id);
            // Times are whole seconds since the epoch, narrowed to int; timestamp marks the last
            // request and index the last lookup.
            sprite.timestamp = (int) (System.currentTimeMillis() / 1000L);
        } else {
            // request again if the image still has not arrived after 30 seconds
            if (sprite.image == null && System.currentTimeMillis() / 1000L - sprite.timestamp > 30L) {
                PacketSender.getInstance().sendShortNeg(id);
                sprite.timestamp = (int) (System.currentTimeMillis() / 1000L);
            }
            sprite.index = (int) (System.currentTimeMillis() / 1000L);
        }
        return sprite;
    }


    /**
     * After this, getSprite and addEntries need cinitclone to run again, because cache and entries
     * are null.
     */
    public static void clears() {
        instance = null;
        cursor = null;
        entries = null;
        cache = null;
        frame = 0;
        iconSheet = null;
    }
}
