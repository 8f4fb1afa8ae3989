/*
 * Parses a map from a bundled resource or a byte buffer into static tables (tile numbers, per-tile
 * flags, overlay cells, sprites, nameplate markers and per-cell info records) and prerenders a
 * minimap with one pixel per tile. The drawing methods and the isBlocked and getCellInfo queries
 * read those same tables, so they reflect whichever map load parsed last. tileIndex must be set
 * before load runs. After clears nulls the collections, cinitclone must run again before load,
 * reset or drawMarkers, because they use those collections without null checks.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.crypto2.ChildApp;
import app.crypto2.Settings;
import app.main.GameMidlet;

public final class MapLoader {

	public static int width = 0;

	public static int height = 0;

	public static int pixelWidth = 0;

	public static int pixelHeight = 0;

	public static Vector sprites;

	public static Vector markers;

	/**
	 * Tile number per cell in row-major order (index y * width + x); 255 marks an empty cell.
	 */
	public static short[] tiles;

	/**
	 * Per-tile flags; bit value 2 means blocked, and the layout above 2000000000 is described
	 * where load writes it.
	 */
	public static int[] flags;

	/**
	 * Maps a tile number to its flag bits; load indexes it with every tile number other than 255
	 * and -1.
	 */
	public static int[]	tileIndex;

	public static Image tileImage;

	public static short mapId;

	public static byte mode;

	public static int counter;

	/**
	 * Overlay cells keyed by row * width + column; in each TrackSettings, loops holds the row,
	 * column the column and delay the tile number.
	 */
	private static Hashtable cells;

	private static Vector cellInfos;

	public static boolean hasExtra;

	/**
	 * log2 of the 16-pixel tile size, used to convert pixels to tiles and back.
	 */
	private static int tileShift;

	static {
		Bootstrap.init(47);
		cinitclone();
	}

	/**
	 * Recreates the collections that clears sets to null; mode starts at -1, which no setMode case
	 * produces.
	 */
	public static void cinitclone() {
		sprites = new Vector();
		markers = new Vector();
		mapId = 0;
		mode = (byte) -1;
		counter = 0;
		cells = new Hashtable();
		cellInfos = new Vector();
		tileShift = 4;
	}

	/**
	 * Reset map state and free cached images.
	 */
	public static void reset() {
		GameAssets.resetCache();
		GameAssets.clearCaches();
		GameAssets.clearAllCaches();
		GameAssets.clearItemCache();
		cellInfos.removeAllElements();
		MainCanvas.battleScreen.objects.removeAllElements();
		MainCanvas.battleScreen.overlays.removeAllElements();
		// The player is put back first after the clear, so it stays in the object list; groupTiles
		// is added only when present.
		MainCanvas.battleScreen.objects.addElement(
				MainCanvas.battleScreen.player);
		if (MainCanvas.battleScreen.player.groupTiles != null) {
			MainCanvas.battleScreen.objects
					.addElement(MainCanvas.battleScreen.player.groupTiles);
		}
		ImageCache.images = new Image[10];
		counter = 0;
	}

	/**
	 * Load a map by id, optionally from a byte buffer.
	 */
	public static void load(int mapId, byte[] buffer) {
		try {
			GameAssets.frameImage = null;
			GameAssets.loadMapAssets(mapId);
			// Previous map data is dropped before parsing, so if parsing fails, tiles stays null
			// and drawTiles draws nothing.
			tiles = null;
			tileImage = null;
			flags = null;
			sprites.removeAllElements();
			markers.removeAllElements();
			cellInfos.removeAllElements();
			MapLoader.mapId = (short) mapId;
			InputStream resource = null;
			DataInputStream stream;
			if (buffer == null) {
				resource = "".getClass()
						.getResourceAsStream(new StringBuffer(Strings.decode(""))
								.append(mapId).toString());
				stream = new DataInputStream(resource);
			} else {
				final ByteArrayInputStream input = new ByteArrayInputStream(
						buffer);
				stream = new DataInputStream(input);
			}

			// Width and height are single bytes, so a map is at most 255 tiles per side; with
			// 16-pixel tiles, a width of 30 gives pixelWidth 480.
			width = stream.read();
			height = stream.read();
			pixelWidth = width << 4;
			pixelHeight = height << 4;
			mapWidth = width;
			mapHeight = height;
			tiles = new short[width * height];
			cells.clear();
			flags = new int[width * height];
			int index;
			// One byte per tile; 254 is stored as 255 (empty), and only non-empty tiles take their
			// flags from tileIndex.
			for (index = 0; index < width * height; ++index) {
				tiles[index] = (short) stream.read();
				if (tiles[index] == 254) {
					tiles[index] = 255;
				}

				if (tiles[index] != 255 && tiles[index] != -1) {
					flags[index] = tileIndex[tiles[index]];
				}
			}

			int col;
			// Rectangular overlay blocks: a header of column, start row, width and height, then
			// one tile byte per cell row by row; for example, header 2,5,3,2 is followed by six
			// bytes for rows 5-6, columns 2-4. A column byte of 255 ends the list, and tile 255
			// leaves a cell unset.
			while ((col = stream.read()) != 255) {
				int startRow = stream.read();
				int columns = stream.read();
				int rows = stream.read();

				for (int row = startRow; row < startRow + rows; ++row) {
					for (int column = col; column < col + columns; ++column) {
						short tile;
						if ((tile = (short) stream.read()) != 255) {
							TrackSettings cell;
							(cell = new TrackSettings()).loops = (short) row;
							cell.column = (short) column;
							cell.delay = tile;
							cells.put(new Integer(row * width + column), cell);
						}
					}
				}
			}

			// Single overlay cells as column, row, tile until a column byte of 255; since the key
			// is the same, they replace block cells at the same position.
			while ((col = stream.read()) != 255) {
				int row = stream.read();
				short tile;
				if ((tile = (short) stream.read()) != 255) {
					TrackSettings cell;
					(cell = new TrackSettings()).loops = (short) row;
					cell.column = (short) col;
					cell.delay = tile;
					cells.put(new Integer(row * width + col), cell);
				}
			}

			int spriteId;
			Vector found = new Vector();
			// Sprites as id, x, y triples, ended by an id of 254 or 255.
			while (true) {
				if ((spriteId = stream.read()) == 254) {
					spriteId = 255;
				}
				if (spriteId == 255) {
					break;
				}

				int spriteX = stream.read();
				int spriteY = stream.read();
				found.addElement(new TileSprite(spriteId, spriteX, spriteY));
			}

			for (int i = 0; i < found.size(); ++i) {
				sprites.addElement(found.elementAt(i));
			}
			hasExtra = stream.read() == 1;
			// cellCount records follow, six bytes each: x, y, a two-byte code and two single-byte
			// values.
			int cellCount = stream.read();
			Vector xs = new Vector();
			Vector ys = new Vector();
			// Records form runs: a record joins the current run if it has the run's first column
			// and is at most one row from the previous record, or has the run's first row and is
			// at most one column past it. The first record that breaks the run closes it with a
			// nameplate, and that record starts a new run.
			boolean grouping = false;
			int groupY = -1;
			int groupX = -1;
			int lastX = 0;
			int lastY = 0;

			for (int entry = 0; entry < cellCount; ++entry) {
				int x = stream.read();
				int y = stream.read();
				if (!grouping) {
					groupX = x;
					groupY = y;
					grouping = true;
					xs.addElement(new StringBuffer(String.valueOf(x))
							.toString());
					ys.addElement(new StringBuffer(String.valueOf(y))
							.toString());
					lastX = x;
					lastY = y;
				} else if (x == groupX && y != groupY
						&& BattleScreen.abs(y - lastY) <= 1) {
					xs.addElement(new StringBuffer(String.valueOf(x))
							.toString());
					ys.addElement(new StringBuffer(String.valueOf(y))
							.toString());
					lastX = x;
					lastY = y;
				} else if (y == groupY && x != groupX
						&& x - lastX <= 1) {
					xs.addElement(new StringBuffer(String.valueOf(x))
							.toString());
					ys.addElement(new StringBuffer(String.valueOf(y))
							.toString());
					lastX = x;
					lastY = y;
				} else if ((x != groupX && y != groupY)
						|| BattleScreen.abs(y - lastY) > 1
						|| x - lastX > 1) {
					// Run center in pixels: with more than one tile, the midpoint of the min and
					// max tiles times 16, e.g. columns 4..6 give 16 * (4 + 6) / 2 = 80; a single
					// tile gives tile * 16.
					int centerX = minValue(xs);
					int centerY = minValue(ys);
					int sumX;
					int sumY;
					if (xs.size() > 1) {
						sumX = 16 * (centerX + maxValue(xs));
						sumY = 16 * (centerY + maxValue(ys));
						centerX = sumX / 2;
						centerY = sumY / 2;
					} else {
						centerX <<= 4;
						centerY <<= 4;
					}

					int offset = 0;
					// Only maps of at least 20x20 tiles get edge adjustments: within 3 columns of
					// a side, the plate moves 32 px inward and 16 px up, otherwise x gets an 8 px
					// offset. The vertical check then moves it 32 px inward near the top or bottom
					// (offset 4 or -5) or 24 px down; its offset replaces the horizontal one.
					if (width >= 20 && height >= 20) {
						if (centerX / 16 < 3) {
							centerX += 32;
							centerY -= 16;
						} else if (centerX / 16 >= width - 3) {
							centerX -= 32;
							centerY -= 16;
						} else {
							offset = 8;
						}

						if (centerY / 16 < 4) {
							centerY += 32;
							offset = 4;
						} else if (centerY / 16 > height - 4) {
							centerY -= 32;
							offset = -5;
						} else {
							centerY += 24;
						}
					}

					NameplateSprite obj = new NameplateSprite(
							Strings.decode(""), centerX
							+ offset, centerY);
					markers.addElement(obj);
					xs.removeAllElements();
					ys.removeAllElements();
					groupX = x;
					groupY = y;
					lastX = x;
					lastY = y;
					grouping = true;

					xs.addElement(new StringBuffer(String.valueOf(x))
							.toString());
					ys.addElement(new StringBuffer(String.valueOf(y))
							.toString());
				}

				// flag values from 2000000000 on hold an index into cellInfos above the tile's own flags (the low byte)
				flags[y * width + x] = (entry << 8) + (flags[y * width + x] & 255) + 2000000000;

				// Array initializers evaluate left to right, so bytes[0] is the first byte read
				// from the stream.
				int[] bytes = new int[] { stream.read(), stream.read() };
				short code = 0;

				// little-endian 16-bit value
				for (int b = 1; b >= 0; --b) {
					bytes[b] &= 255;
					code = (short) (code << 8);
					code |= bytes[b];
				}

				int value1 = stream.read();
				int value2 = stream.read();
				Coordinate info = new Coordinate(code,
						value1, value2);
				cellInfos.addElement(info);
			}

			// The last run never meets a breaking record, so it gets its nameplate here; near the
			// top and bottom this uses a three-tile margin.
			int minV = minValue(xs);
			int maxV = minValue(ys);
			if (xs.size() > 1) {
				minV = 16 * (minV + maxValue(xs));
				maxV = 16 * (maxV + maxValue(ys));
				minV /= 2;
				maxV /= 2;
			} else {
				minV <<= 4;
				maxV <<= 4;
			}

			int offset = 0;
			if (width >= 20 && height >= 20) {
				if (minV / 16 < 3) {
					minV += 32;
					maxV -= 16;
				} else if (minV / 16 >= width - 3) {
					minV -= 32;
					maxV -= 16;
				} else {
					offset = 8;
				}

				if (maxV / 16 < 3) {
					maxV += 32;
					offset = 4;
				} else if (maxV / 16 > height - 3) {
					maxV -= 32;
					offset = -5;
				} else {
					maxV += 24;
				}
			}

			NameplateSprite marker = new NameplateSprite(
					Strings.decode(""), minV + offset,
					maxV);
			markers.addElement(marker);
			// Three bytes per unit; units are built only while a battle screen exists. A unit
			// whose kind equals the active menu's attributes copies its position into that menu's
			// kind and serial.
			int unitCount = stream.read();
			ResourceArchive archive = new ResourceArchive(Strings.decode(""),
					null);
			if (MainCanvas.battleScreen != null) {
				for (int i = 0; i < unitCount; ++i) {
					Unit unit = new Unit(stream.read(), stream.read(),
							stream.read(), archive);
					if (BattleScreen.activeMenu != null
							&& BattleScreen.activeMenu.attributes == unit.kind) {
						BattleScreen.activeMenu.kind = unit.posX;
						BattleScreen.activeMenu.serial = unit.posY;
					}

					MainCanvas.battleScreen.objects.addElement(unit);
				}
			}

			archive.closeStream();
			ResourceArchive.release();
			// Minimap of width x height pixels: each pixel is copied from column 0 of levelImage
			// at the row equal to the tile number, and overlay cells take the place of base tiles.
			tileImage = Image.createImage(width, height);
			Graphics g = tileImage.getGraphics();

			for (int column = 0; column < width; ++column) {
				for (int row = 0; row < height; ++row) {
					if (cells.get(new Integer(row * width + column)) != null) {
						TrackSettings cell = (TrackSettings) cells
								.get(new Integer(row * width + column));
						g.drawRegion(GameAssets.levelImage, 0,
								cell.delay, 1, 1, 0, cell.column,
								cell.loops, 0);
					} else {
						short tile;
						if ((tile = tiles[row * width + column]) != 255) {
							g.drawRegion(GameAssets.levelImage, 0,
									tile, 1, 1, 0, column, row, 0);
						}
					}
				}
			}
		} catch (Exception e) {
			// After any parse failure the app is shut down; the refresh and pointer-grid steps
			// after this block run in both cases.
			new StringBuffer(Strings.decode("")).append(mapId)
					.append(Strings.decode("")).append(e.toString())
					.toString();
			((ChildApp) GameMidlet.instance).notifyDestroyed();
		}

		if (MainCanvas.battleScreen != null) {
			MainCanvas.battleScreen.refreshView();
		}
		// The pointer grid covers the visible area limited by map size: a 11x13 view on a 30x8 map
		// gives an 11x8 grid.
		if (((Settings) MainCanvas.instance).hasPointerEvents()) {
			int columns = BattleScreen.visibleWidth;
			if (BattleScreen.visibleWidth > width) {
				columns = width;
			}

			int rows = BattleScreen.visibleHeight;
			if (BattleScreen.visibleHeight > height) {
				rows = height;
			}

			BattleScreen.rawData = new byte[columns][rows];
		}
	}

	/**
	 * Parses the string-stored coordinates; an empty vector returns -10.
	 */
	private static int maxValue(Vector values) {
		int max = -10;
		int i = 0;
		for (i = 0; i < values.size(); ++i) {
			int value;
			if (max < (value = Integer.parseInt((String) values
					.elementAt(i)))) {
				max = value;
			}
		}

		return max;
	}

	/**
	 * Same as maxValue for the minimum; an empty vector returns 10000.
	 */
	private static int minValue(Vector values) {
		int min = 10000;
		int i = 0;
		for (i = 0; i < values.size(); ++i) {
			int value;
			if (min > (value = Integer.parseInt((String) values
					.elementAt(i)))) {
				min = value;
			}
		}

		return min;
	}

	/**
	 * Maps type codes to modes: 0, 70 and 80 give 0; 3 through 10 give 1 through 8; 202 gives 9.
	 * Every other code leaves mode unchanged.
	 */
	public static void setMode(int type) {
		switch (type) {
		case 0:
			mode = (byte) 0;
			return;
		case 1:
			return;
		case 2:
			return;
		case 3:
			mode = (byte) 1;
			return;
		case 4:
			mode = (byte) 2;
			return;
		case 5:
			mode = (byte) 3;
			return;
		case 6:
			mode = (byte) 4;
			return;
		case 7:
			mode = (byte) 5;
			return;
		case 8:
			mode = (byte) 6;
			return;
		case 9:
			mode = (byte) 7;
			return;
		case 10:
			mode = (byte) 8;
			return;
		case 11:
			return;
		case 70:
		case 80:
			mode = (byte) 0;
			break;
		case 100:
			return;
		case 101:
			return;
		case 102:
			return;
		case 110:
			return;
		case 111:
			return;
		case 112:
			return;
		case 202:
			mode = (byte) 9;
			return;
		default:
		}
	}

	/**
	 * Draws only the battle screen's view window; frameImage is a vertical strip of 16x16 tiles,
	 * so tile n is read from y = n * 16.
	 */
	public static final void drawTiles(Graphics g) {
		if (tiles != null) {
			for (int x = MainCanvas.battleScreen.viewMinX; x < MainCanvas.battleScreen.viewMaxX; ++x) {
				for (int y = MainCanvas.battleScreen.viewMinY; y < MainCanvas.battleScreen.viewMaxY; ++y) {
					short tile;
					if ((tile = tiles[y * width + x]) != 255) {
						g.drawRegion(GameAssets.frameImage, 0, tile << tileShift,
								16, 16, 0, x << tileShift, y << tileShift, 0);
					}
				}
			}
		}
	}

	/**
	 * Draws overlay cells from the same strip, with one extra column on each side of the view and
	 * no extra rows.
	 */
	public static final void drawMarkers(Graphics g) {
		if (cells.size() > 0) {
			Enumeration keys = cells.keys();

			while (keys.hasMoreElements()) {
				Integer key = (Integer) keys.nextElement();
				TrackSettings cell;
				if ((cell = (TrackSettings) cells.get(key)).column >= MainCanvas.battleScreen.viewMinX - 1
						&& cell.column <= MainCanvas.battleScreen.viewMaxX + 1
						&& cell.loops >= MainCanvas.battleScreen.viewMinY
						&& cell.loops <= MainCanvas.battleScreen.viewMaxY) {
					g.drawRegion(GameAssets.frameImage, 0, cell.delay << 4, 16, 16, 0,
							cell.column << 4, cell.loops << 4, 0);
				}
			}
		}
	}

	/**
	 * Converts pixels to a tile index, e.g. x=40, y=20 on a 30-wide map gives 1 * 30 + 2 = 32.
	 * Only the flat index is bounds-checked, and an index outside the array counts as blocked;
	 * layer does not affect the result.
	 */
	public static final boolean isBlocked(int x, int y, int layer) {
		int idx;
		if ((idx = (y >> tileShift) * width + (x >> tileShift)) >= 0 && idx < flags.length) {
			if ((flags[idx] & 2) == 2) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Returns the info record for the pixel's tile when its flag is at least 2000000000, using the
	 * index stored in the bits above the low byte; otherwise, or when the index is outside the
	 * array, it returns null.
	 */
	public static final Coordinate getCellInfo(int x, int y) {
		return (y >> tileShift) * width + (x >> tileShift) < flags.length
				&& (y >> tileShift) * width + (x >> tileShift) >= 0 ? (flags[(y
				>> tileShift)
				* width
				+ (x >> tileShift)] >= 2000000000 ? (Coordinate) cellInfos
				.elementAt(flags[(y >> tileShift) * width
						+ (x >> tileShift)] - 2000000000 >> 8) : null) : null;
	}

	/**
	 * Sets all state to null or zero; cinitclone must run before the map is used again.
	 */
	public static void clears() {
		width = 0;
		height = 0;
		pixelWidth = 0;
		pixelHeight = 0;
		sprites = null;
		markers = null;
		tiles = null;
		flags = null;
		tileIndex = null;
		tileImage = null;
		mapId = (short) 0;
		mode = (byte) 0;
		counter = 0;
		cells = null;
		cellInfos = null;
		hasExtra = false;
		tileShift = 0;
	}

    public static boolean free;
    public static boolean loaded;
    public static boolean loading;
    public static boolean locked;
    /**
     * load sets mapWidth and mapHeight to the same values as width and height.
     */
    public static int mapHeight;
    public static int mapWidth;
    public static int nextSerial;
}
