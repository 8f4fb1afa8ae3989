/*
 * Keeps the sprite cache: getSprite creates one map entry per sprite id on first lookup and
 * requests it from the server through PacketSender, and the draw methods show the entry's image,
 * or an animated 18-pixel frame strip while the entry's visible flag is set. loadAll, run once per
 * instance, fills the entries list from a stored record and reports a flag and a setting byte from
 * two records to the server; saveData and saveSetting write those layouts. clears nulls every
 * static, so initStatics must run again before further use.
 */
package unnamed;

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

public final class ImageCache {
    private static ImageCache instance;
    public static SpriteSheet4 frameSheet;
    /**
     * Filled by registerEntry in the order parts are read or saved, one GameResources.concatImage
     * result per part and its group key.
     */
    public static Vector entries;
    /**
     * Keyed by the decimal string of a sprite id, e.g. id 800 under "800".
     */
    public static Hashtable spriteMap;
    /**
     * Per instance; clears drops the instance, so the next getInstance result loads again.
     */
    private boolean loaded = false;
    /**
     * Row of the 18-pixel frame strip drawn for every entry whose visible flag is set.
     */
    private static byte frameIndex;
    private static Image frameImage;

    static {
        Loader.setLimit(127);
        initStatics();
    }

    public static void initStatics() {
        entries = new Vector();
        spriteMap = new Hashtable();
        frameIndex = 0;
        // entries and spriteMap are replaced before this check, so a repeat call empties both
        // caches but keeps an already loaded frame image.
        try {
            if (frameImage != null) {
                return;
            }


            frameImage = Image.createImage(KeyScheduleThread.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
            // its name is hidden: the blank placeholder, as the other missing images
            frameImage = ResourceArchive.blank();
        }

    }

    public static ImageCache getInstance() {
        if (instance == null) {
            return instance = new ImageCache();
        } else {
            return instance;
        }
    }

    public final void loadAll() {
        // loaded is set only after both records are handled.
        if (!this.loaded) {
            try {
                RecordStoreHelper.deleteStoreA(KeyScheduleThread.decrypt(""));
            } catch (Exception e) {
            }

            byte groupCount = 0;
            byte[] record = RecordStoreUtil.readRecord(KeyScheduleThread.decrypt(""));
            byte flag = 0;
            // With no record the flag sent to the server stays 0.
            if (record == null) {
                flag = 0;
            } else {
                ByteArrayInputStream byteStream = new ByteArrayInputStream(record);
                DataInputStream in = new DataInputStream(byteStream);

                try {
                    // Layout, as saveData writes it: short header length and header bytes, a byte
                    // group count, then per group a short key length and key, a byte part count
                    // and each part as short length plus bytes, then a final flag byte.
                    int headerLength = in.readShort();
                    byte[] key = new byte[headerLength];
                    // The header is read into key only to move past it; the first group overwrites
                    // key.
                    in.read(key);
                    groupCount = in.readByte();

                    int j;
                    for (int i = 0; i < groupCount; ++i) {
                        int length = in.readShort();
                        key = new byte[length];
                        in.read(key);
                        byte partCount = in.readByte();
                        byte[][] parts = new byte[partCount][];

                        for (j = 0; j < partCount; ++j) {
                            length = in.readShort();
                            parts[j] = new byte[length];
                            in.read(parts[j]);
                        }

                        registerEntry(key, parts);
                    }

                    flag = in.readByte();
                    in.close();
                } catch (IOException e) {
                    // Groups read before the exception stay registered, and the flag stays 0
                    // because it is read last.
                    e.printStackTrace();
                }
            }

            PacketSender.getInstance().sendBytePairCommand59((byte) 2, flag);
            byte[] settings = RecordStoreUtil.readRecord(KeyScheduleThread.decrypt(""));
            byte setting = 0;
            if (settings == null) {
                setting = 0;
            } else {
                ByteArrayInputStream settingsStream = new ByteArrayInputStream(settings);
                DataInputStream settingsIn = new DataInputStream(settingsStream);

                try {
                    // Layout, as saveSetting writes it: one setting byte, then a short length and
                    // that many data bytes.
                    setting = settingsIn.readByte();
                    int dataLength = settingsIn.readShort();
                    byte[] data = new byte[dataLength];
                    settingsIn.read(data);
                    settingsIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            PacketSender.getInstance().sendBytePairCommand59((byte) 3, setting);
            this.loaded = true;
        }

    }

    private static void registerEntry(byte[] key, byte[][] parts) {
        for (int i = 0; i < parts.length; ++i) {
            entries.addElement(GameResources.concatImage(parts[i], key));
        }

    }

    /**
     * Registers each group's parts into entries while writing, so the cache matches without a
     * reload; counts are single bytes and lengths shorts, so on read-back they hold up to 127 and
     * 32767.
     */
    public static void saveData(byte flag, byte[] header, byte[][] keys, byte[][][] parts) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteStream);

        try {
            out.writeShort(header.length);
            out.write(header);
            out.writeByte(keys.length);

            for (int i = 0; i < keys.length; ++i) {
                out.writeShort(keys[i].length);
                out.write(keys[i]);
                out.writeByte(parts[i].length);

                for (int j = 0; j < parts[i].length; ++j) {
                    out.writeShort(parts[i][j].length);
                    out.write(parts[i][j]);
                }

                registerEntry(keys[i], parts[i]);
            }

            out.writeByte(flag);
            // An exception before this line leaves the record unwritten, though groups already
            // registered stay in entries.
            RecordStoreUtil.writeRecord(KeyScheduleThread.decrypt(""), byteStream.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadFrameSheet(byte[] data) {
        frameSheet = new SpriteSheet4(Image.createImage(data, 0, data.length), 20, 20);
    }

    public static void saveSetting(byte setting, byte[] data) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteStream);

        try {
            out.writeByte(setting);
            out.writeShort(data.length);
            out.write(data);
            RecordStoreUtil.writeRecord(CipherTableWorker.decryptString(""), byteStream.toByteArray());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void advanceFrame() {
        if (GameCanvas.frameTick % 5 == 0) {
            // Advances one row every fifth tick and wraps at the strip height divided by 18; a
            // 72-pixel strip gives rows 0 to 3.
            frameIndex = (byte) ((frameIndex + 1) % (frameImage.getHeight() / 18));
        }

    }

    // Images taller than 25 pixels hold three animation frames stacked vertically.
    public static void drawSprite(Graphics graphics, short id, int x, int y) {
        CachedImage sprite;
        if ((sprite = getSprite(id)) == null) {
            return;
        }

        // getSprite creates entries with this flag set and no image, so a set flag draws the
        // shared frame strip instead of sprite.image.
        if (!sprite.visible) {
            int width = sprite.image.getWidth();
            int height = sprite.image.getHeight();
            byte frameCount = 1;
            if (height > 25) {
                height /= 3;
                frameCount = 3;
            }

            if (GameCanvas.frameTick % 5 == 0) {
                // Each sprite keeps its own frame in state; a 60-pixel image gives three 20-pixel
                // frames, state steps 0, 1, 2 and is drawn from source y = state * 20.
                sprite.state = (byte) ((sprite.state + 1) % frameCount);
            }

            // Anchor 3 is Graphics.HCENTER | VCENTER, so the frame is centred on (x, y).
            graphics.drawRegion(sprite.image, 0, sprite.state * height, width, height, 0, x, y, 3);
        } else {
            graphics.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
            // Every placeholder draw may step the shared strip, so several placeholders drawn on
            // one tick divisible by 5 advance it more than once.
            advanceFrame();
        }
    }

    public static void drawSpriteWithAnchor(Graphics graphics, short id, int x, int y, int anchor) {
        CachedImage sprite;
        if ((sprite = getSprite(id)) == null) {
            return;
        }

        if (!sprite.visible) {
            int width = sprite.image.getWidth();
            int height = sprite.image.getHeight();
            byte frameCount = 1;
            if (height > 25) {
                height /= 3;
                frameCount = 3;
            }

            if (GameCanvas.frameTick % 5 == 0) {
                sprite.state = (byte) ((sprite.state + 1) % frameCount);
            }

            graphics.drawRegion(sprite.image, 0, sprite.state * height, width, height, 0, x, y, anchor);
        } else {
            // The placeholder stays centred on (x, y) whatever anchor is given.
            graphics.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
        }
    }

    public static void drawDefaultSprite(Graphics graphics, short id, int x, int y) {
        CachedImage sprite;
        // Always looks up sprite 800 and draws it centred at the fixed point (98, 95), whatever
        // id, x and y are passed.
        if ((sprite = getSprite((short) 800)) == null) {
            return;
        }

        if (!sprite.visible) {
            graphics.drawImage(sprite.image, 98, 95, 3);
        } else {
            graphics.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, 98, 95, 3);
            advanceFrame();
        }
    }

    public static void drawSpriteAt(Graphics graphics, short id, int x, int y, int anchor) {
        CachedImage sprite;
        if ((sprite = getSprite(id)) == null) {
            return;
        }

        if (!sprite.visible) {
            // Draws the whole image without splitting it into frames, even when it is taller than
            // 25 pixels.
            graphics.drawImage(sprite.image, x, y, anchor);
        } else {
            graphics.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
        }
    }

    // Requests the sprite on first use and asks again every 30 seconds while its image is still missing.
    public static CachedImage getSprite(short id) {
        CachedImage sprite;
        if ((sprite = (CachedImage) spriteMap.get(new StringBuffer(String.valueOf(id)).toString())) == null) {
            sprite = new CachedImage();
            sprite.visible = true;
            spriteMap.put(new StringBuffer().append(id).toString(), sprite);
            PacketSender.getInstance().sendShortCommand51(id);
            // Seconds since the epoch, cast to int; the 30-second retry compares against this.
            sprite.timestamp = (int) (System.currentTimeMillis() / 1000L);
        } else {
            if (sprite.image == null && System.currentTimeMillis() / 1000L - sprite.timestamp > 30L) {
                PacketSender.getInstance().sendShortCommand51(id);
                sprite.timestamp = (int) (System.currentTimeMillis() / 1000L);
            }

            // index records the time of the latest repeat lookup; a first lookup leaves it unset.
            sprite.index = (int) (System.currentTimeMillis() / 1000L);
        }

        return sprite;
    }

    public static void clears() {
        // frameImage is reloaded by the next initStatics because it is null here.
        instance = null;
        frameSheet = null;
        entries = null;
        spriteMap = null;
        frameIndex = 0;
        frameImage = null;
    }
   public void flush() {
   }
}
