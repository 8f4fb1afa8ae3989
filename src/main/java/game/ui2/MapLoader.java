/*
 * Keeps one map as static state and builds it from a byte stream, taken from a bundled resource or
 * from a supplied buffer. load reads these parts in order: the size, one tile code per cell, two
 * lists of overlay cells, spawn points, a flag byte, a list of marked cells that become labels and
 * cell records, and unit placements. It then renders a one-pixel-per-cell preview into mapImage.
 * drawTiles and drawCells paint the visible window of that state, while isBlocked and cellInfoAt
 * answer pixel-coordinate queries against tileFlags. tileImageIndex has to be assigned before
 * load, because load reads its length.
 */
package game.ui2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.sms.MainMidlet;
import app.ui.app.sms.MainCanvas;
import app.crypto2.ChildApp;

public final class MapLoader
{
    /**
     * Map size in tiles, each read from one unsigned byte, so 0 to 255.
     */
    public static int width;
    public static int height;
    /**
     * Map size in pixels at 16 pixels per tile; a width of 20 tiles gives 320.
     */
    public static int pixelWidth;
    public static int pixelHeight;
    public static Vector spawnPoints;
    public static Vector labels;
    /**
     * Tile codes in row-major order, with cell (x, y) at y * width + x; 255 means no tile.
     */
    public static short[] tiles;
    /**
     * Per-cell flags in the same layout as tiles; bit 0x2 makes isBlocked true, and values from
     * 2000000000 up also carry a cellInfos index.
     */
    public static int[] tileFlags;
    /**
     * Maps a tile code to its starting tileFlags value; codes at or past its length get 0.
     */
    public static int[] tileImageIndex;
    /**
     * Preview image with one pixel per cell, filled at the end of load.
     */
    public static Image mapImage;
    public static short mapId;
    public static byte menuState;
    public static int loadCount;
    /**
     * Overlay cells keyed by Integer(y * width + x); each AnimationOffset keeps the cell position
     * and, in delay, the tile code drawn for that cell.
     */
    private static Hashtable cells;
    /**
     * Point3 records in the order load reads them, so entry i belongs to the i-th marked cell.
     */
    private static Vector cellInfos;
    public static boolean hasExtras;
    /**
     * Bit shift from pixels to tiles; 4 means 16-pixel tiles, so pixel 35 lies in tile 2.
     */
    private static int tileShift;
    
    static {
        Loader.init(47);
        cinitclone();
    }
    
    /**
     * Creates fresh empty collections and restores defaults; menuState starts at -1, a value
     * setMenuState never assigns.
     */
    public static void cinitclone() {
        MapLoader.spawnPoints = new Vector();
        MapLoader.labels = new Vector();
        MapLoader.mapId = 0;
        MapLoader.menuState = -1;
        MapLoader.loadCount = 0;
        MapLoader.cells = new Hashtable();
        MapLoader.cellInfos = new Vector();
        MapLoader.tileShift = 4;
    }
    
    /**
     * Clears cached images and panels and empties cellInfos. It then rebuilds the play screen's
     * sprite list to hold only the player, at index 0, plus its timed dialog if one exists.
     */
    public static void resetView() {
        GameAssets.clearStripImage();
        GameAssets.resetGrids();
        GameAssets.clearCaches();
        GameAssets.clearPanels();
        MapLoader.cellInfos.removeAllElements();
        GameCanvas.playScreen.sprites.removeAllElements();
        GameCanvas.playScreen.dialogs.removeAllElements();
        GameCanvas.playScreen.sprites.addElement(GameCanvas.playScreen.player);
        if (GameCanvas.playScreen.player.timedDialog != null) {
            GameCanvas.playScreen.sprites.addElement(GameCanvas.playScreen.player.timedDialog);
        }
        // A new ten-slot array replaces the old one rather than clearing it.
        ImageCache.images = new Image[10];
        MapLoader.loadCount = 0;
    }
    
    /**
     * Replaces all map state with map mapId, parsed from buffer or, when buffer is null, from a
     * class resource. Any exception while parsing ends the application, yet the layout refresh and
     * touch-bitmap sizing after the try still run.
     */
    public static void load(final int mapId, final byte[] buffer) {
        try {
            GameAssets.panelImage = null;
            GameAssets.selectMap(mapId);
            MapLoader.tiles = null;
            MapLoader.mapImage = null;
            MapLoader.tileFlags = null;
            // Old entries are dropped before parsing so nothing from the previous map survives a
            // reload.
            MapLoader.spawnPoints.removeAllElements();
            MapLoader.labels.removeAllElements();
            MapLoader.cellInfos.removeAllElements();
            MapLoader.mapId = (short)mapId;
            final Graphics f2 = null;
            DataInputStream dataInputStream;
            if (buffer == null) {
                // The resource name is a Strings entry followed by the decimal map id.
                final InputStream resourceAsStream = "".getClass().getResourceAsStream(new StringBuffer(Strings.get("")).append(mapId).toString());
                dataInputStream = new DataInputStream(resourceAsStream);
            }
            else {
                final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
                dataInputStream = new DataInputStream(byteArrayInputStream);
            }
            // read returns one unsigned byte, or -1 once the stream ends.
            MapLoader.width = dataInputStream.read();
            MapLoader.height = dataInputStream.read();
            MapLoader.pixelWidth = MapLoader.width << 4;
            MapLoader.pixelHeight = MapLoader.height << 4;
            MapLoader.mapWidth = MapLoader.width;
            MapLoader.mapHeight = MapLoader.height;
            // Both per-cell arrays get width * height entries, and cells is emptied before the
            // overlay lists refill it.
            MapLoader.tiles = new short[MapLoader.width * MapLoader.height];
            MapLoader.cells.clear();
            MapLoader.tileFlags = new int[MapLoader.width * MapLoader.height];
            for (int i = 0; i < MapLoader.width * MapLoader.height; ++i) {
                // A -1 here comes only from an exhausted stream, hence the -1 test below.
                MapLoader.tiles[i] = (short)dataInputStream.read();
                // 254 and 255 both mean "no tile"
                if (MapLoader.tiles[i] == 254) {
                    MapLoader.tiles[i] = 255;
                }
                // Codes past the end of tileImageIndex keep flags 0, so they never block.
                if (MapLoader.tiles[i] != 255 && MapLoader.tiles[i] != -1 && MapLoader.tiles[i] < MapLoader.tileImageIndex.length) {
                    MapLoader.tileFlags[i] = MapLoader.tileImageIndex[MapLoader.tiles[i]];
                }
            }
            int n2;
            // First overlay list: rectangles whose header bytes are start column, start row,
            // column count and row count, followed by one code per cell row by row. The list ends
            // at a start column of 255. A header 2, 5, 3, 1 is followed by codes for (2,5), (3,5)
            // and (4,5).
            while ((n2 = dataInputStream.read()) != 255) {
                final int read = dataInputStream.read();
                final int read2 = dataInputStream.read();
                final int read3 = dataInputStream.read();
                for (int j = read; j < read + read3; ++j) {
                    for (int k = n2; k < n2 + read2; ++k) {
                        final short delay;
                        // A code of 255 stores nothing, so the base tile stays visible there.
                        if ((delay = (short)dataInputStream.read()) != 255) {
                            final AnimationOffset value = new AnimationOffset();
                            value.originY = (short)j;
                            value.originX = (short)k;
                            value.delay = delay;
                            // A later entry for the same cell replaces an earlier one.
                            MapLoader.cells.put(new Integer(j * MapLoader.width + k), value);
                        }
                    }
                }
            }
            // Second overlay list: single cells as column, row, code triples, ending at a column
            // of 255. A code of 255 is skipped only after all three bytes are read, which keeps
            // the stream aligned.
            while ((n2 = dataInputStream.read()) != 255) {
                final int read4 = dataInputStream.read();
                final short delay2;
                if ((delay2 = (short)dataInputStream.read()) == 255) {
                    continue;
                }
                final AnimationOffset value2 = new AnimationOffset();
                value2.originY = (short)read4;
                value2.originX = (short)n2;
                value2.delay = delay2;
                MapLoader.cells.put(new Integer(read4 * MapLoader.width + n2), value2);
            }
            // Spawn points come as three-byte entries passed to MapSprite; they are gathered here
            // first and then appended to spawnPoints.
            final Vector<MapSprite> vector = new Vector<MapSprite>();
            while (true) {
                int read5;
                // 254 ends the list just like 255
                if ((read5 = dataInputStream.read()) == 254) {
                    read5 = 255;
                }
                if (read5 == 255) {
                    break;
                }
                final int read6 = dataInputStream.read();
                final int read7 = dataInputStream.read();
                vector.addElement(new MapSprite(read5, read6, read7));
            }
            for (int l = 0; l < vector.size(); ++l) {
                MapLoader.spawnPoints.addElement(vector.elementAt(l));
            }
            // Only a byte of exactly 1 sets hasExtras.
            MapLoader.hasExtras = (dataInputStream.read() == 1);
            // Count of marked cells; each entry is column, row, a two-byte little-endian value and
            // two more bytes.
            final int read8 = dataInputStream.read();
            final Vector<String> vector2 = new Vector<String>();
            final Vector<String> vector3 = new Vector<String>();
            // Run tracking: n3 stays -1 until the first entry, n4 and n5 hold the run's first
            // column and row, n6 and n7 the latest ones, and vector2 and vector3 the run's columns
            // and rows as strings.
            int n3 = -1;
            int n4 = -1;
            int n5 = -1;
            int n6 = 0;
            int n7 = 0;
            // Groups consecutive entries into straight runs, one label per run. An entry equal to
            // the run start in both column and row fits no branch below and joins no run, though
            // it still gets flags and a record.
            for (int n8 = 0; n8 < read8; ++n8) {
                final int read9 = dataInputStream.read();
                final int read10 = dataInputStream.read();
                if (n3 == -1) {
                    n4 = read9;
                    n5 = read10;
                    ++n3;
                    vector2.addElement(new StringBuffer(String.valueOf(read9)).toString());
                    vector3.addElement(new StringBuffer(String.valueOf(read10)).toString());
                    n6 = read9;
                    n7 = read10;
                }
                else if (read9 == n4 && read10 != n5 && BattleScreen.abs(read10 - n7) <= 1) {
                    // Extends a vertical run: same column as the run start, a different row, at
                    // most one row from the previous entry.
                    vector2.addElement(new StringBuffer(String.valueOf(read9)).toString());
                    vector3.addElement(new StringBuffer(String.valueOf(read10)).toString());
                    n6 = read9;
                    n7 = read10;
                }
                else if (read10 == n5 && read9 != n4 && read9 - n6 <= 1) {
                    // Extends a horizontal run: same row as the run start, a different column, at
                    // most one column past the previous entry.
                    vector2.addElement(new StringBuffer(String.valueOf(read9)).toString());
                    vector3.addElement(new StringBuffer(String.valueOf(read10)).toString());
                    n6 = read9;
                    n7 = read10;
                }
                else if (read9 != n4 && read10 != n5 || BattleScreen.abs(read10 - n7) > 1 || read9 - n6 > 1) {
                    // the current run of cells ended: place a label at its center
                    final int minValue = minValue(vector2);
                    final int minValue2 = minValue(vector3);
                    int n9;
                    int n10;
                    if (vector2.size() > 1) {
                        // Centre of the run's bounding box in pixels: columns 4 to 6 on row 10
                        // give x = 16 * 10 / 2 = 80 and y = 16 * 20 / 2 = 160.
                        final int n11 = 16 * (minValue + maxValue(vector2));
                        final int n12 = 16 * (minValue2 + maxValue(vector3));
                        n9 = n11 / 2;
                        n10 = n12 / 2;
                    }
                    else {
                        n9 = minValue << 4;
                        n10 = minValue2 << 4;
                    }
                    int n13 = 0;
                    // On maps at least 20 by 20 the label is nudged inward near edges. Within 3
                    // columns of the left it moves 32 right and 16 up; within 3 of the right it
                    // moves 32 left and 16 up; otherwise it gets an 8-pixel x offset. Near the top
                    // it moves 32 down with offset 4, near the bottom 32 up with offset -5, else
                    // 24 down. The row rule runs second, so 4 or -5 replaces 8.
                    if (MapLoader.width >= 20 && MapLoader.height >= 20) {
                        if (n9 / 16 < 3) {
                            n9 += 32;
                            n10 -= 16;
                        }
                        else if (n9 / 16 < MapLoader.width - 3) {
                            n13 = 8;
                        }
                        else {
                            n9 -= 32;
                            n10 -= 16;
                        }
                        if (n10 / 16 < 4) {
                            n10 += 32;
                            n13 = 4;
                        }
                        else if (n10 / 16 > MapLoader.height - 4) {
                            n10 -= 32;
                            n13 = -5;
                        }
                        else {
                            n10 += 24;
                        }
                    }
                    final LabeledSprite labeledSprite = new LabeledSprite(Strings.get(""), n9 + n13, n10);
                    MapLoader.labels.addElement(labeledSprite);
                    vector2.removeAllElements();
                    vector3.removeAllElements();
                    // The entry that closed the run starts the next one.
                    n4 = (n6 = read9);
                    n5 = (n7 = read10);
                    n3 = 0;
                    vector2.addElement(new StringBuffer(String.valueOf(read9)).toString());
                    vector3.addElement(new StringBuffer(String.valueOf(read10)).toString());
                }
                // values from 2000000000 up index into cellInfos above the tile's own flags (the low byte)
                if (read9 >= 0 && read9 < MapLoader.width && read10 >= 0 && read10 < MapLoader.height) {
                    // 2000000000 and n8 << 8 are both multiples of 256, so the low byte is
                    // unchanged and isBlocked still sees bit 0x2. Entry 3 on a tile with flags
                    // 0x12 gives 2000000786. Entries outside the map set no flag but still add a
                    // record, which keeps record indices matched to n8.
                    MapLoader.tileFlags[read10 * MapLoader.width + read9] = (n8 << 8) + (MapLoader.tileFlags[read10 * MapLoader.width + read9] & 255) + 2000000000;
                }
                final Graphics f3 = null;
                final int[] array2 = {
                        dataInputStream.read(), dataInputStream.read()
                };
                short n14 = 0;
                // Builds the value little-endian: bytes 0x34, 0x12 give 0x1234, and a second byte
                // of 0x80 or more gives a negative short.
                for (int n15 = 1; n15 >= 0; --n15) {
                    n14 = (short)((short)(n14 << 8) | (0xFF & array2[n15]));
                }
                final int read11 = dataInputStream.read();
                final int read12 = dataInputStream.read();
                final Point3 value3 = new Point3(n14, read11, read12);
                MapLoader.cellInfos.addElement(value3);
            }
            // The last run is still open when the loop ends, so its label is added here; this
            // placement uses 3 rows instead of 4 for both vertical edges.
            final int minValue3 = minValue(vector2);
            final int minValue4 = minValue(vector3);
            int n16;
            int n17;
            if (vector2.size() > 1) {
                final int n18 = 16 * (minValue3 + maxValue(vector2));
                final int n19 = 16 * (minValue4 + maxValue(vector3));
                n16 = n18 / 2;
                n17 = n19 / 2;
            }
            else {
                n16 = minValue3 << 4;
                n17 = minValue4 << 4;
            }
            int n20 = 0;
            if (MapLoader.width >= 20 && MapLoader.height >= 20) {
                if (n16 / 16 < 3) {
                    n16 += 32;
                    n17 -= 16;
                }
                else if (n16 / 16 < MapLoader.width - 3) {
                    n20 = 8;
                }
                else {
                    n16 -= 32;
                    n17 -= 16;
                }
                if (n17 / 16 < 3) {
                    n17 += 32;
                    n20 = 4;
                }
                else if (n17 / 16 > MapLoader.height - 3) {
                    n17 -= 32;
                    n20 = -5;
                }
                else {
                    n17 += 24;
                }
            }
            final LabeledSprite labeledSprite2 = new LabeledSprite(Strings.get(""), n16 + n20, n17);
            MapLoader.labels.addElement(labeledSprite2);
            // Unit bytes are read only while a play screen exists; nothing is read after them, so
            // skipping them leaves no later field misaligned.
            final int read13 = dataInputStream.read();
            final PackedResources packedResources = new PackedResources(Strings.get(""), null);
            if (GameCanvas.playScreen != null) {
                for (int n21 = 0; n21 < read13; ++n21) {
                    // Each unit takes three bytes and shares one PackedResources.
                    final Unit unit2 = new Unit(dataInputStream.read(), dataInputStream.read(), dataInputStream.read(), packedResources);
                    // An active effect whose ownerId equals the new unit's type2 is moved to that
                    // unit's position.
                    if (BattleScreen.activeEffect != null && BattleScreen.activeEffect.ownerId == unit2.type2) {
                        BattleScreen.activeEffect.posX = unit2.posX;
                        BattleScreen.activeEffect.posY = unit2.posY;
                    }
                    GameCanvas.playScreen.sprites.addElement(unit2);
                }
            }
            packedResources.release();
            PackedResources.release();
            // For each cell, draws one pixel from column 0 of resourceImage at the row equal to
            // the tile code. An overlay cell's code wins over the base tile, and empty cells stay
            // undrawn. Code 7 copies source pixel (0, 7).
            final Graphics graphics = (MapLoader.mapImage = Image.createImage(MapLoader.width, MapLoader.height)).getGraphics();
            for (int n22 = 0; n22 < MapLoader.width; ++n22) {
                for (int n23 = 0; n23 < MapLoader.height; ++n23) {
                    if (MapLoader.cells.get(new Integer(n23 * MapLoader.width + n22)) != null) {
                        final AnimationOffset animationOffset = (AnimationOffset)MapLoader.cells.get(new Integer(n23 * MapLoader.width + n22));
                        graphics.drawRegion(GameAssets.resourceImage, 0, animationOffset.delay, 1, 1, 0, animationOffset.originX, animationOffset.originY, 0);
                    }
                    else {
                        final short n24;
                        if ((n24 = MapLoader.tiles[n23 * MapLoader.width + n22]) != 255) {
                            graphics.drawRegion(GameAssets.resourceImage, 0, n24, 1, 1, 0, n22, n23, 0);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // A failure ends the application through notifyDestroyed.
            new StringBuffer(Strings.get("")).append(mapId).append(Strings.get("")).append(ex.toString()).toString();
            ((ChildApp)MainMidlet.instance).notifyDestroyed();
        }
        // Runs after both success and failure.
        if (GameCanvas.playScreen != null) {
            GameCanvas.playScreen.refreshLayout();
        }
        // Touch devices get a bitmap grid the size of the visible screen in cells, capped at the
        // map size: 15 screen columns on a 12-column map give 12.
        if (((MainCanvas)GameCanvas.instance).hasPointerEvents()) {
            int screenCols;
            if ((screenCols = BattleScreen.screenCols) > MapLoader.width) {
                screenCols = MapLoader.width;
            }
            int screenRows;
            if ((screenRows = BattleScreen.screenRows) > MapLoader.height) {
                screenRows = MapLoader.height;
            }
            BattleScreen.bitmaps = new byte[screenCols][screenRows];
        }
    }
    
    /**
     * Largest parsed value; an empty vector gives -10, below any byte value.
     */
    private static int maxValue(final Vector vector) {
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
     * Smallest parsed value; an empty vector gives 10000, above any byte value.
     */
    private static int minValue(final Vector vector) {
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
     * Codes 3 to 10 give state - 2, so 5 gives 3; codes 0, 70 and 80 give 0, and 202 gives 9. Any
     * other code, listed or not, leaves menuState unchanged.
     */
    public static void setMenuState(final int state) {
        switch (state) {
            case 0: {
                MapLoader.menuState = 0;
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                MapLoader.menuState = 1;
                return;
            }
            case 4: {
                MapLoader.menuState = 2;
                return;
            }
            case 5: {
                MapLoader.menuState = 3;
                return;
            }
            case 6: {
                MapLoader.menuState = 4;
                return;
            }
            case 7: {
                MapLoader.menuState = 5;
                return;
            }
            case 8: {
                MapLoader.menuState = 6;
                return;
            }
            case 9: {
                MapLoader.menuState = 7;
                return;
            }
            case 10: {
                MapLoader.menuState = 8;
                return;
            }
            case 11: {
                return;
            }
            case 70:
            case 80: {
                MapLoader.menuState = 0;
                break;
            }
            case 100: {
                return;
            }
            case 101: {
                return;
            }
            case 102: {
                return;
            }
            case 110: {
                return;
            }
            case 111: {
                return;
            }
            case 112: {
                return;
            }
            case 202: {
                MapLoader.menuState = 9;
                return;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Draws base tiles in columns mode2 up to viewEndX and rows firstColumn up to viewEndY, both
     * ends exclusive. Each 16x16 source sits in panelImage at y = code << tileShift, so code 3
     * comes from y 48 and lands at (i * 16, j * 16); 255 is skipped. Does nothing before tiles
     * exist.
     */
    public static final void drawTiles(final Graphics graphics) {
        if (MapLoader.tiles != null) {
            for (int i = GameCanvas.playScreen.mode2; i < GameCanvas.playScreen.viewEndX; ++i) {
                for (int j = GameCanvas.playScreen.firstColumn; j < GameCanvas.playScreen.viewEndY; ++j) {
                    short n;
                    if ((n = MapLoader.tiles[j * MapLoader.width + i]) != 255) {
                        graphics.drawRegion(GameAssets.panelImage, 0, n << MapLoader.tileShift, 16, 16, 0, i << MapLoader.tileShift, j << MapLoader.tileShift, 0);
                    }
                }
            }
        }
    }
    
    /**
     * Draws every overlay cell inside the view window, which here includes both end rows and one
     * extra column on each side. It uses the same vertical strip in panelImage, indexed by the
     * stored code. The whole table is scanned on each call.
     */
    public static final void drawCells(final Graphics graphics) {
        if (MapLoader.cells.size() > 0) {
            final Enumeration keys = MapLoader.cells.keys();
            while (keys.hasMoreElements()) {
                final Integer n;
                final AnimationOffset animationOffset;
                if ((animationOffset = (AnimationOffset)MapLoader.cells.get(n = (Integer)keys.nextElement())).originY < GameCanvas.playScreen.firstColumn || animationOffset.originY > GameCanvas.playScreen.viewEndY || animationOffset.originX < GameCanvas.playScreen.mode2 - 1 || animationOffset.originX > GameCanvas.playScreen.viewEndX + 1) {
                    continue;
                }
                graphics.drawRegion(GameAssets.panelImage, 0, animationOffset.delay << 4, 16, 16, 0, animationOffset.originX << 4, animationOffset.originY << 4, 0);
            }
        }
    }
    
    /**
     * Converts pixel coordinates to a tile index; an index outside tileFlags counts as blocked,
     * otherwise bit 0x2 decides. Pixel (40, 20) on a 20-wide map gives tile 1 * 20 + 2 = 22.
     */
    public static final boolean isBlocked(final int x, final int y, final int layer) {
        final int index;
        if ((index = (y >> MapLoader.tileShift) * MapLoader.width + (x >> MapLoader.tileShift)) >= 0 && index < MapLoader.tileFlags.length) {
            if ((MapLoader.tileFlags[index] & 0x2) == 0x2) {
                return true;
            }
        }
        else {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the record for the tile under a pixel position when load flagged that tile, else
     * null. Flags 2000000786 give 786 >> 8 = 3, the fourth record.
     */
    public static final Point3 cellInfoAt(final int x, final int y) {
        if ((y >> MapLoader.tileShift) * MapLoader.width + (x >> MapLoader.tileShift) < MapLoader.tileFlags.length && (y >> MapLoader.tileShift) * MapLoader.width + (x >> MapLoader.tileShift) >= 0) {
            if (MapLoader.tileFlags[(y >> MapLoader.tileShift) * MapLoader.width + (x >> MapLoader.tileShift)] >= 2000000000) {
                return (Point3)MapLoader.cellInfos.elementAt(MapLoader.tileFlags[(y >> MapLoader.tileShift) * MapLoader.width + (x >> MapLoader.tileShift)] - 2000000000 >> 8);
            }
        }
        else {
            return null;
        }
        return null;
    }
    
    /**
     * Drops all map state. cinitclone restores the collections and tileShift, but tileImageIndex
     * stays null until it is reassigned, and load needs it.
     */
    public static void clears() {
        MapLoader.width = 0;
        MapLoader.height = 0;
        MapLoader.pixelWidth = 0;
        MapLoader.pixelHeight = 0;
        MapLoader.spawnPoints = null;
        MapLoader.labels = null;
        MapLoader.tiles = null;
        MapLoader.tileFlags = null;
        MapLoader.tileImageIndex = null;
        MapLoader.mapImage = null;
        MapLoader.mapId = 0;
        MapLoader.menuState = 0;
        MapLoader.loadCount = 0;
        MapLoader.cells = null;
        MapLoader.cellInfos = null;
        MapLoader.hasExtras = false;
        MapLoader.tileShift = 0;
    }
    public static boolean anyDirection;
    public static int columns;
    public static boolean extraFlag;
    public static boolean loading;
    /**
     * Set by load to the same value as height; mapWidth below likewise mirrors width.
     */
    public static int mapHeight;
    public static boolean mapLocked;
    public static int mapWidth;
    public static boolean ready;
    public static int unitCount;
}
