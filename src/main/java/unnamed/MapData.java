/*
 * Holds the current map as static state and builds it from a byte stream. load reads the tile
 * grid, overlay cells, sprites, zones and units. It groups adjacent zone cells into runs with one
 * label each, packs zone indexes into the per-tile flags, and renders a minimap with one pixel per
 * tile. paintTiles and paintOverlays draw the visible part each frame. isBlocked and getZone turn
 * pixel positions into tile lookups through the shared shift. cinitclone must have run before
 * load; the static initializer runs it, and clears empties everything again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ixtatec.microedition.lcdui.Kalvaz;
import app.midlet.MainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapData
{
    /**
     * Map size in tiles. Each value is read from one byte in load, so it lies between 0 and 255.
     */
    public static int width;
    public static int height;
    /**
     * Pixel size: the tile size times 16.
     */
    public static int pixelWidth;
    public static int pixelHeight;
    public static Vector sprites;
    public static Vector entities;
    /**
     * Tile numbers in row-major order, at index y*width+x. The value 255 marks an empty cell,
     * which both the minimap and paintTiles skip.
     */
    public static short[] tiles;
    /**
     * Per-tile flags. The low byte comes from tileImageIds, and its bit 0x2 blocks movement in
     * isBlocked. Zone cells also carry 2000000000 plus their zone index shifted left by 8.
     */
    public static int[] flags;
    /**
     * Lookup from tile number to that tile's flags. load copies from it only for tile numbers
     * inside its length.
     */
    public static int[] tileImageIds;
    public static Image mapImage;
    public static short levelId;
    /**
     * Set by setCommand. cinitclone starts it at -1, a value setCommand never stores.
     */
    public static byte pendingCommand;
    public static int pendingCount;
    /**
     * Overlay cells keyed by Integer(y*width+x). A later entry for the same cell replaces the
     * earlier one.
     */
    private static Hashtable overlays;
    /**
     * One Cell per zone, in zone-index order, so the index packed into flags addresses it
     * directly.
     */
    private static Vector zones;
    public static boolean isFlagged;
    /**
     * Number of bits dropped to turn a pixel coordinate into a tile coordinate. A value of 4 means
     * 16-pixel tiles, so x 40 is column 2.
     */
    private static int shift;
    
    /**
     * Creates the empty containers and default values. It must run again after clears before load
     * or the paint and lookup methods are used.
     */
    public static void cinitclone() {
        MapData.sprites = new Vector();
        MapData.entities = new Vector();
        MapData.levelId = 0;
        MapData.pendingCommand = -1;
        MapData.pendingCount = 0;
        MapData.overlays = new Hashtable();
        MapData.zones = new Vector();
        MapData.shift = 4;
        markers = new Vector();
    }
    
    /**
     * Drops cached graphics and zones and empties the game screen's entity and effect lists. It
     * then puts the player back first, followed by its groupTable when present, so both survive
     * every reset. tiles, flags and MapData.entities are left untouched.
     */
    public static void resetGame() {
        GameResources.resetOverlay();
        GameResources.resetCaches();
        GameResources.clearTileCache();
        GameResources.clearSpriteCache();
        MapData.zones.removeAllElements();
        GameCanvas.gameScreen.entities.removeAllElements();
        GameCanvas.gameScreen.effects.removeAllElements();
        GameCanvas.gameScreen.entities.addElement(GameCanvas.gameScreen.player);
        if (GameCanvas.gameScreen.player.groupTable != null) {
            GameCanvas.gameScreen.entities.addElement(GameCanvas.gameScreen.player.groupTable);
        }
        SceneImages.阻塞图组 = new Image[10];
        MapData.pendingCount = 0;
    }
    
    /**
     * Rebuilds every map field from a stream: the given data when there is any, otherwise a
     * bundled resource named by mapId. Any exception ends the MIDlet. The view refresh and the
     * pointer grid after the try block run in either case.
     */
    public static void load(final int mapId, final byte[] data) {
        try {
            GameResources.titleImage = null;
            GameResources.loadLevelGraphics(mapId);
            // The previous map is cleared before reading, so a failed read leaves no old tiles,
            // sprites or zones behind.
            MapData.tiles = null;
            MapData.mapImage = null;
            MapData.flags = null;
            MapData.sprites.removeAllElements();
            MapData.entities.removeAllElements();
            MapData.zones.removeAllElements();
            MapData.levelId = (short)mapId;
            DataInputStream dataInputStream = null;
            Object resourceAsStream = null;
            if (data == null) {
                resourceAsStream = "".getClass().getResourceAsStream(new StringBuffer(KeyScheduleThread.decrypt("")).append(mapId).toString());
                dataInputStream = new DataInputStream((InputStream)resourceAsStream);
            }
            else {
                resourceAsStream = new ByteArrayInputStream(data);
                dataInputStream = new DataInputStream((InputStream)resourceAsStream);
            }
            // Header: one byte for the width in tiles, then one for the height.
            MapData.width = dataInputStream.read();
            MapData.height = dataInputStream.read();
            MapData.pixelWidth = MapData.width << 4;
            MapData.pixelHeight = MapData.height << 4;
            // the other names the world screen reads the map's size under
            columns = widthTiles = tileCols = mapWidth = width;
            heightTiles = tileRows = mapHeight = height;
            MapData.tiles = new short[MapData.width * MapData.height];
            MapData.overlays.clear();
            MapData.flags = new int[MapData.width * MapData.height];
            int x = 0;
            // Tile grid, one byte per cell, row by row. 254 is stored as 255, the empty value.
            // Each other tile number inside tileImageIds has its flags copied; empty cells keep
            // flag 0.
            for (int i = 0; i < MapData.width * MapData.height; ++i) {
                MapData.tiles[i] = (short)dataInputStream.read();
                if (MapData.tiles[i] == 254) {
                    MapData.tiles[i] = 255;
                }
                if (MapData.tiles[i] != 255 && MapData.tiles[i] >= 0 && MapData.tiles[i] < MapData.tileImageIds.length) {
                    MapData.flags[i] = MapData.tileImageIds[MapData.tiles[i]];
                }
            }
            // overlay blocks: start x, start y, columns, rows, then one frame per cell
            while ((x = dataInputStream.read()) != 255) {
                final int startY = dataInputStream.read();
                final int columns = dataInputStream.read();
                final int rows = dataInputStream.read();
                // Frames follow row by row across the block. A frame of 255 leaves that cell
                // without an overlay but still uses up its byte, which keeps the rest of the
                // stream aligned.
                for (int j = startY; j < startY + rows; ++j) {
                    for (int k = x; k < x + columns; ++k) {
                        final short frame;
                        if ((frame = (short)dataInputStream.read()) != 255) {
                            final EffectOffset overlay;
                            (overlay = new EffectOffset()).offsetY = (short)j;
                            overlay.offsetX = (short)k;
                            overlay.frames = frame;
                            MapData.overlays.put(new Integer(j * MapData.width + k), overlay);
                        }
                    }
                }
            }
            // single overlay cells: x, y, frame
            while ((x = dataInputStream.read()) != 255) {
                // The list ends when the x byte is 255. A frame of 255 skips that cell.
                final int y = dataInputStream.read();
                final short frame;
                if ((frame = (short)dataInputStream.read()) != 255) {
                    final EffectOffset overlay;
                    (overlay = new EffectOffset()).offsetY = (short)y;
                    overlay.offsetX = (short)x;
                    overlay.frames = frame;
                    MapData.overlays.put(new Integer(y * MapData.width + x), overlay);
                }
            }
            final Vector<ImageSprite> vector = new Vector<ImageSprite>();
            // Sprites are read as id, x, y until an id of 254 or 255. Either value ends the list
            // without reading coordinates.
            while (true) {
                int spriteId;
                if ((spriteId = dataInputStream.read()) == 254) {
                    spriteId = 255;
                }
                if (spriteId == 255) {
                    break;
                }
                final int spriteX = dataInputStream.read();
                final int spriteY = dataInputStream.read();
                vector.addElement(new ImageSprite(spriteId, spriteX, spriteY));
            }
            // Sprites are parsed into a local vector first, then appended to the cleared sprites
            // list.
            for (int l = 0; l < vector.size(); ++l) {
                MapData.sprites.addElement(vector.elementAt(l));
            }
            // One byte: 1 sets isFlagged, and any other value clears it.
            MapData.isFlagged = (dataInputStream.read() == 1);
            // Zone count, then for each zone: x, y, a two-byte item id, the trap type and the trap
            // id.
            final int zoneCount = dataInputStream.read();
            // Coordinates of the current run of adjacent zone cells, kept as decimal strings and
            // parsed back by minCoord and maxCoord.
            final Vector<String> xs = new Vector<String>();
            final Vector<String> ys = new Vector<String>();
            // groupX/groupY is the run's first cell and lastX/lastY its latest one. groupState -1
            // means no run has started yet.
            int groupState = -1;
            int groupX = -1;
            int groupY = -1;
            int lastX = 0;
            int lastY = 0;
            for (int zoneIndex = 0; zoneIndex < zoneCount; ++zoneIndex) {
                final int zoneX = dataInputStream.read();
                final int zoneY = dataInputStream.read();
                if (groupState == -1) {
                    groupX = zoneX;
                    groupY = zoneY;
                    groupState = 0;
                    xs.addElement(new StringBuffer(String.valueOf(zoneX)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(zoneY)).toString());
                    lastX = zoneX;
                    lastY = zoneY;
                }
                else if (zoneX == groupX && zoneY != groupY && (GameWorld.abs(zoneY - lastY)) <= 1) {
                    xs.addElement(new StringBuffer(String.valueOf(zoneX)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(zoneY)).toString());
                    lastX = zoneX;
                    lastY = zoneY;
                }
                else if (zoneY == groupY && zoneX != groupX && zoneX - lastX <= 1) {
                    xs.addElement(new StringBuffer(String.valueOf(zoneX)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(zoneY)).toString());
                    lastX = zoneX;
                    lastY = zoneY;
                }
                else if ((zoneX != groupX && zoneY != groupY) || (GameWorld.abs(zoneY - lastY)) > 1 || zoneX - lastX > 1) {
                    // the previous run of adjacent cells is finished: place a label at its centre
                    final int minX = minCoord(xs);
                    final int minY = minCoord(ys);
                    int labelX = minX << 4;
                    int labelY;
                    if (xs.size() > 1) {
                        final int maxX = maxCoord(xs);
                        final int maxY = maxCoord(ys);
                        // Centre of the run's bounding box in pixels. A run at x 5 to 8 on row 10
                        // gives (5+8)*16/2 = 104 and (10+10)*16/2 = 160.
                        labelX = (minX + maxX) * 16 / 2;
                        labelY = (minY + maxY) * 16 / 2;
                    }
                    else {
                        // A run of one cell uses that cell's top-left corner.
                        labelY = minY << 4;
                    }
                    int labelShift = 0;
                    // These edge adjustments apply only on maps at least 20x20. Within 3 columns
                    // of either side, the label moves 32 px inward and 16 px up; elsewhere it is
                    // nudged 8 px right. Within 4 rows of the top it moves 32 px down, near the
                    // bottom 32 px up, and elsewhere 24 px down.
                    if (MapData.width >= 20 && MapData.height >= 20) {
                        if (labelX / 16 < 3) {
                            labelX += 32;
                            labelY -= 16;
                        }
                        else if (labelX / 16 >= MapData.width - 3) {
                            labelX -= 32;
                            labelY -= 16;
                        }
                        else {
                            labelShift = 8;
                        }
                        if (labelY / 16 < 4) {
                            labelY += 32;
                            labelShift = 4;
                        }
                        else if (labelY / 16 > MapData.height - 4) {
                            labelY -= 32;
                            labelShift = -5;
                        }
                        else {
                            labelY += 24;
                        }
                    }
                    final Label label = new Label(KeyScheduleThread.decrypt(""), labelX + labelShift, labelY);
                    MapData.entities.addElement(label);
                    xs.removeAllElements();
                    ys.removeAllElements();
                    groupState = 0;
                    groupX = zoneX;
                    groupY = zoneY;
                    lastX = zoneX;
                    lastY = zoneY;
                    xs.addElement(new StringBuffer(String.valueOf(zoneX)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(zoneY)).toString());
                }
                // zone cells keep their zone index, above the tile's own flags (the low byte), offset by 2000000000 in flags
                if (zoneX >= 0 && zoneX < MapData.width && zoneY >= 0 && zoneY < MapData.height) {
                    // Example: zone index 3 over a tile whose low byte is 2 stores 2000000770.
                    // 2000000000 is 0x77359400, whose low byte is zero, so the tile's flag bits
                    // survive. The largest sum, with index 255 and low byte 255, stays below
                    // Integer.MAX_VALUE.
                    MapData.flags[zoneY * MapData.width + zoneX] = (zoneIndex << 8) + (MapData.flags[zoneY * MapData.width + zoneX] & 255) + 2000000000;
                }
                short itemId = 0;
                final int[] bytes = { dataInputStream.read(), dataInputStream.read() };
                // Little-endian: bytes[1] becomes the high byte, so the bytes 0x34 and 0x12 give
                // 0x1234.
                for (int k = 1; k >= 0; --k) {
                    itemId = (short)(itemId << 8 | (0xFF & bytes[k]));
                }
                final int trapType = dataInputStream.read();
                final int trapId = dataInputStream.read();
                final Cell cell = new Cell(itemId, trapType, trapId);
                // Stored at position zoneIndex, which matches the index encoded in flags.
                MapData.zones.addElement(cell);
            }
            // Flushes the last run in the same way as the loop. With zoneCount 0 the lists are
            // empty, minCoord returns 10000 and the label starts at 160000 px. This copy uses
            // 3-row vertical margins instead of 4.
            final int minX = minCoord(xs);
            final int minY = minCoord(ys);
            int labelX = minX << 4;
            int labelY;
            if (xs.size() > 1) {
                final int maxX = maxCoord(xs);
                final int maxY = maxCoord(ys);
                labelX = (minX + maxX) * 16 / 2;
                labelY = (minY + maxY) * 16 / 2;
            }
            else {
                labelY = minY << 4;
            }
            int labelShift = 0;
            if (MapData.width >= 20 && MapData.height >= 20) {
                if (labelX / 16 < 3) {
                    labelX += 32;
                    labelY -= 16;
                }
                else if (labelX / 16 >= MapData.width - 3) {
                    labelX -= 32;
                    labelY -= 16;
                }
                else {
                    labelShift = 8;
                }
                if (labelY / 16 < 3) {
                    labelY += 32;
                    labelShift = 4;
                }
                else if (labelY / 16 > MapData.height - 3) {
                    labelY -= 32;
                    labelShift = -5;
                }
                else {
                    labelY += 24;
                }
            }
            final Label label = new Label(KeyScheduleThread.decrypt(""), labelX + labelShift, labelY);
            MapData.entities.addElement(label);
            // Unit count, then three bytes per unit. Java evaluates constructor arguments left to
            // right, so the bytes are read in stream order. Without a game screen these bytes are
            // not read; nothing is read after them.
            final int unitCount = dataInputStream.read();
            final ResourceArchive czip = new ResourceArchive(KeyScheduleThread.decrypt(""), null);
            if (GameCanvas.gameScreen != null) {
                for (int i = 0; i < unitCount; ++i) {
                    final UnitSprite player = new UnitSprite(dataInputStream.read(), dataInputStream.read(), dataInputStream.read(), (ImageLoader) czip);
                    // A unit whose type matches GameWorld.resources.typeId passes its level and
                    // rank into that object.
                    if (GameWorld.resources != null && GameWorld.resources.typeId == player.type) {
                        GameWorld.resources.type = player.level;
                        GameWorld.resources.serial = player.rank;
                    }
                    GameCanvas.gameScreen.entities.addElement(player);
                }
            }
            czip.releaseInstance();
            ResourceArchive.releaseInstance();
            // Minimap with one pixel per tile. Each pixel copies a 1x1 region from
            // GameResources.tileImage at column 0, on the row given by the overlay frame or the
            // tile number. An overlay takes the place of the base tile, and empty tiles stay
            // unpainted.
            final Graphics graphics = (MapData.mapImage = Image.createImage(MapData.width, MapData.height)).getGraphics();
            for (int col = 0; col < MapData.width; ++col) {
                for (int row = 0; row < MapData.height; ++row) {
                    if (MapData.overlays.get(new Integer(row * MapData.width + col)) != null) {
                        final EffectOffset effectOffset = (EffectOffset)MapData.overlays.get(new Integer(row * MapData.width + col));
                        graphics.drawRegion(GameResources.tileImage, 0, effectOffset.frames, 1, 1, 0, effectOffset.offsetX, effectOffset.offsetY, 0);
                    }
                    else {
                        final short tile;
                        if ((tile = MapData.tiles[row * MapData.width + col]) != 255) {
                            graphics.drawRegion(GameResources.tileImage, 0, tile, 1, 1, 0, col, row, 0);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // Builds a message from the map id and the exception but keeps no reference to it; the
            // MIDlet then shuts down.
            new StringBuffer(KeyScheduleThread.decrypt("")).append(mapId).append(KeyScheduleThread.decrypt("")).append(ex.toString()).toString();
            MainMidlet.instance.notifyDestroyed();
        }
        if (GameCanvas.gameScreen != null) {
            GameCanvas.gameScreen.refreshView();
        }
        // On touch devices, allocates the search grid at the visible size clamped to the map. For
        // example, viewCols 15 on a map 10 tiles wide gives 10 columns.
        if (((Kalvaz)GameCanvas.instance).hasPointerEvents()) {
            int viewCols;
            if ((viewCols = GameWorld.viewCols) > MapData.width) {
                viewCols = MapData.width;
            }
            int viewRows;
            if ((viewRows = GameWorld.viewRows) > MapData.height) {
                viewRows = MapData.height;
            }
            GameWorld.searchGrid = new byte[viewCols][viewRows];
            // the grid the path search reads
            GameWorld.moveZones = GameWorld.searchGrid;
        }
    }
    
    /**
     * Largest parsed value in the list. It starts from -10, so an empty list returns -10.
     */
    private static int maxCoord(final Vector vector) {
        int max = -10;
        for (int i = 0; i < vector.size(); ++i) {
            final int value;
            if (max < (value = Integer.parseInt((String)vector.elementAt(i)))) {
                max = value;
            }
        }
        return max;
    }
    
    /**
     * Smallest parsed value in the list. It starts from 10000, so an empty list returns 10000.
     */
    private static int minCoord(final Vector vector) {
        int min = 10000;
        for (int i = 0; i < vector.size(); ++i) {
            final int value;
            if (min > (value = Integer.parseInt((String)vector.elementAt(i)))) {
                min = value;
            }
        }
        return min;
    }
    
    /**
     * Maps an incoming code to pendingCommand. Codes 0, 70 and 80 give 0; codes 3 to 10 give the
     * code minus 2, so 7 gives 5; 202 gives 9. Any other code leaves pendingCommand unchanged.
     */
    public static void setCommand(final int code) {
        switch (code) {
            case 70:
            case 80: {
                MapData.pendingCommand = 0;
                break;
            }
            case 0: {
                MapData.pendingCommand = 0;
                break;
            }
            case 3: {
                MapData.pendingCommand = 1;
                break;
            }
            case 4: {
                MapData.pendingCommand = 2;
                break;
            }
            case 5: {
                MapData.pendingCommand = 3;
                break;
            }
            case 6: {
                MapData.pendingCommand = 4;
                break;
            }
            case 7: {
                MapData.pendingCommand = 5;
                break;
            }
            case 8: {
                MapData.pendingCommand = 6;
                break;
            }
            case 9: {
                MapData.pendingCommand = 7;
                break;
            }
            case 10: {
                MapData.pendingCommand = 8;
                break;
            }
            case 202: {
                MapData.pendingCommand = 9;
                break;
            }
            default: {}
        }
    }
    
    /**
     * Draws only the tiles inside the game screen's view, excluding the right and bottom bounds.
     * Tiles sit in a vertical strip, so tile 5 is the 16x16 region at y 80 (5<<4), drawn at pixel
     * (column<<4, row<<4).
     */
    public static final void paintTiles(final Graphics graphics) {
        if (MapData.tiles != null) {
            for (int i = GameCanvas.gameScreen.viewLeft; i < GameCanvas.gameScreen.viewRight; ++i) {
                for (int j = GameCanvas.gameScreen.viewTop; j < GameCanvas.gameScreen.viewBottom; ++j) {
                    final short tile;
                    if ((tile = MapData.tiles[j * MapData.width + i]) != 255) {
                        graphics.drawRegion(GameResources.titleImage, 0, tile << MapData.shift, 16, 16, 0, i << MapData.shift, j << MapData.shift, 0);
                    }
                }
            }
        }
    }
    
    /**
     * Walks every overlay and draws those in view. Rows run from viewTop to viewBottom inclusive,
     * and columns take one extra on each side, so partly visible edge cells are drawn too.
     */
    public static final void paintOverlays(final Graphics graphics) {
        if (MapData.overlays.size() > 0) {
            final Enumeration keys = MapData.overlays.keys();
            while (keys.hasMoreElements()) {
                final Integer key;
                final EffectOffset effectOffset;
                if ((effectOffset = (EffectOffset)MapData.overlays.get(key = (Integer)keys.nextElement())).offsetY >= GameCanvas.gameScreen.viewTop && effectOffset.offsetY <= GameCanvas.gameScreen.viewBottom && effectOffset.offsetX >= GameCanvas.gameScreen.viewLeft - 1 && effectOffset.offsetX <= GameCanvas.gameScreen.viewRight + 1) {
                    graphics.drawRegion(GameResources.titleImage, 0, effectOffset.frames << 4, 16, 16, 0, effectOffset.offsetX << 4, effectOffset.offsetY << 4, 0);
                }
            }
        }
    }
    
    /**
     * Converts a pixel position to the tile index (y>>4)*width + (x>>4); a flag with bit 0x2
     * blocks. A position whose index falls outside flags counts as blocked. For example, x 40, y
     * 20 on a map 10 tiles wide is index 12.
     */
    public static final boolean isBlocked(final int x, final int y, final int range) {
        final int index;
        if ((index = (y >> MapData.shift) * MapData.width + (x >> MapData.shift)) >= 0 && index < MapData.flags.length) {
            final int flag = MapData.flags[index];
            if ((flag & 0x2) == 0x2) {
                return true;
            }
            return false;
        }
        else {
            return true;
        }
    }
    
    /**
     * Returns the Cell for a zone tile by subtracting 2000000000 and shifting right by 8, so flag
     * 2000000770 gives zone 3. Plain tiles and indexes outside flags return null.
     */
    public static final Cell getZone(final int x, final int y) {
        if ((y >> MapData.shift) * MapData.width + (x >> MapData.shift) < MapData.flags.length && (y >> MapData.shift) * MapData.width + (x >> MapData.shift) >= 0) {
            if (MapData.flags[(y >> MapData.shift) * MapData.width + (x >> MapData.shift)] >= 2000000000) {
                return (Cell)MapData.zones.elementAt(MapData.flags[(y >> MapData.shift) * MapData.width + (x >> MapData.shift)] - 2000000000 >> 8);
            }
            return null;
        }
        return null;
    }
    
    /**
     * Sets every field to zero, false or null, shift included. cinitclone must run again before
     * any map method is used.
     */
    public static void clears() {
        MapData.width = 0;
        MapData.height = 0;
        MapData.pixelWidth = 0;
        MapData.pixelHeight = 0;
        MapData.sprites = null;
        MapData.entities = null;
        MapData.tiles = null;
        MapData.flags = null;
        MapData.tileImageIds = null;
        MapData.mapImage = null;
        MapData.levelId = 0;
        MapData.pendingCommand = 0;
        MapData.pendingCount = 0;
        MapData.overlays = null;
        MapData.zones = null;
        MapData.isFlagged = false;
        MapData.shift = 0;
    }
    
    static {
        // Class initialisation creates the containers through cinitclone, so MapData is ready on
        // first use.
        Loader.setup(47);
        MapData.cinitclone();
    }
   public static boolean allowMove;
   public static int columns;
   /**
    * After load, heightTiles, tileRows and mapHeight equal height, and columns, widthTiles,
    * tileCols and mapWidth equal width.
    */
   public static int heightTiles;
   public static boolean indoor;
   public static boolean isTutorial;
   public static boolean loaded;
   public static boolean loading;
   public static int mapHeight;
   public static boolean mapLocked;
   public static int mapWidth;
   /**
    * Created empty by cinitclone.
    */
   public static Vector markers;
   public static int nextSerial;
   public static Image overviewImage;
   public static boolean paused;
   public static boolean peaceful;
   public static boolean scripted;
   public static int tileCols;
   public static int tileRows;
   public static int widthTiles;
}
