/*
 * Shows a scrollable list of saved entries over a slowly orbiting view of the loaded map. The
 * entry arrays are static. A one-entry default is set when the class loads, and the constructor
 * replaces it with the record store's contents when a record exists, also filling
 * MainMenuAction.entries. getInstance keeps one instance, and activate resets the scroll and
 * selection and then runs MainMenuAction(3). Each frame, onHide eases the scroll and moves the
 * camera, handleInput moves the selection by key or touch, and paint draws the map, the panel and
 * the rows 16 px apart.
 */
package game.ui2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

// The server list over the title map: names, hosts, ports and flags, kept in a record store and chosen with up, down and fire
public final class ItemListMenu extends BaseScreen {
    private static ItemListMenu instance;
    /**
     * Orbit angle in whole degrees, raised by one on each updateOrbit call and taken back to 0
     * once it passes 360.
     */
    private int angle;
    private int radius = 200;
    private int viewWidth = 135;
    private int viewHeight = 91;
    /**
     * Scroll offsets in pixels: scrollTarget is where the list should rest, scrollPos is where it
     * is drawn, and scrollVelocity keeps the fraction left over from easing. They are static, so
     * every instance shares them.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVelocity;
    private static int maxScroll;
    /**
     * Row under the highlight, or -1 while a touch drag is scrolling, which hides the highlight.
     */
    public static int selectedIndex;
    public static int targetLevel;
    public static String[] itemNames;
    public static String[] itemValues;
    public static short[] itemIds;
    public static byte[] itemFlags;
    /**
     * dragging marks a touch drag in progress, and dragStart holds the scroll position when the
     * drag began.
     */
    private boolean dragging;
    private int dragStart;

    static {
        Bootstrap.init(57);
        cinitclone();
    }

    public static ItemListMenu getInstance() {
        if (instance == null) {
            instance = new ItemListMenu();
        }
        return instance;
    }

    public final void activate() {
        super.activate();
        updateOrbit();
        // onEnter must run after the arrays are in place, since maxScroll is taken from
        // itemNames.length.
        onEnter();
        new MainMenuAction(3).execute();
    }

    public final void execute() {
        activate();
    }

    public ItemListMenu() {
        byte[] data = RecordStoreHelper.readRecord(Strings.get(""));
        if (data != null) {
            MainMenuAction.entries.removeAllElements();
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            try {
                // the list is taken only when the whole record reads
                byte count = stream.readByte();
                String[] names = new String[count];
                String[] values = new String[count];
                short[] ids = new short[count];
                byte[] flags = new byte[count];
                for (int i = 0; i < count; i++) {
                    names[i] = stream.readUTF();
                    values[i] = stream.readUTF();
                    ids[i] = stream.readShort();
                    flags[i] = stream.readByte();
                }
                stream.close();
                itemNames = names;
                itemValues = values;
                itemIds = ids;
                itemFlags = flags;
                // Each entry also becomes one string for MainMenuAction.entries: its four fields
                // joined by separator strings, in the same order as the arrays.
                for (int i = 0; i < count; i++) {
                    MainMenuAction.entries.addElement(itemNames[i] + Strings.get("") + itemValues[i] + Strings.get("") + itemIds[i] + Strings.get("") + itemFlags[i]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // the list's menu: add an entry (typed, or a list fetched from the address typed), the saved entries to delete
        leftItem = new MenuItem(Strings.get(""), new MainMenuAction(0));
        rightItem = new MenuItem(Strings.get(""), new ExitAction3(this));
        centerItem = new MenuItem(Strings.get(""), new InitAction(this));
    }

    public final void onEnter() {
        scrollTarget = 0;
        scrollPos = 0;
        selectedIndex = 0;
        // Rows are 16 px and the window shows viewHeight - 10 = 81 px. With 10 rows, 160 - 81
        // gives 79; with 5 rows, 80 - 81 is clamped to 0, so the list cannot scroll.
        maxScroll = Math.max((itemNames.length << 4) - (viewHeight - 10), 0);
    }

    // per frame: the scroll eases towards its target and the camera circles the title map
    public final void onHide() {
        if (scrollPos != scrollTarget) {
            // Each frame moves about a quarter of the remaining gap: with target 32 and pos 0, the
            // velocity becomes 128 and pos moves 8; next, the gap of 24 gives 96 and pos moves 6.
            scrollPos += ((scrollVelocity += (scrollTarget - scrollPos) << 2)) >> 4;
            // Keeping only the low four bits carries the part too small for a whole pixel, so a
            // gap of 1 px still closes after four frames.
            scrollVelocity &= 0xf;
        }
        updateOrbit();
    }

    public final void handleInput() {
        boolean moved = false;
        if (GameCanvas.consumeKey(2)) {
            // Key 2 steps up and wraps from the first row to the last; key 8 steps down and wraps
            // back to the first.
            if (--selectedIndex < 0) {
                selectedIndex = itemNames.length - 1;
            }
            moved = true;
        } else if (GameCanvas.consumeKey(8)) {
            if (++selectedIndex >= itemNames.length) {
                selectedIndex = 0;
            }
            moved = true;
        }
        if (moved) {
            // Centres the chosen row in the 81 px window: row 6 gives 96 - 40 = 56, clamped to
            // 0..maxScroll.
            scrollTarget = Math.max(0, Math.min((selectedIndex << 4) - (viewHeight - 10) / 2, maxScroll));
        }
        super.handleInput();
        if (GameCanvas.pointerHeld && GameCanvas.isTouchIn(GameCanvas.centerX - 61, GameCanvas.centerY - 19, 120, 100)) {
            if (!dragging) {
                // The scroll position on the first held frame is the drag's base, so the list
                // follows the pointer by its distance from the press point.
                dragStart = scrollPos;
                dragging = true;
            }
            selectedIndex = rowAt(GameCanvas.pointerY);
            // Once the pointer has moved from where it was pressed, the drag scrolls by that
            // distance and the selection is dropped, so no row looks chosen mid-drag.
            if (GameCanvas.pressY != GameCanvas.pointerY) {
                scrollTarget = Math.max(0, Math.min(dragStart + GameCanvas.pressY - GameCanvas.pointerY, maxScroll));
                selectedIndex = -1;
            }
        }
        if (GameCanvas.pointerTapped) {
            dragging = false;
            GameCanvas.pointerTapped = false;
            if (GameCanvas.isReleaseIn(GameCanvas.centerX - 61, GameCanvas.centerY - 19, 120, 100) && GameCanvas.isTapped()) {
                selectedIndex = rowAt(GameCanvas.pointerY);
                // The centre action runs only once scrolling has settled, so a tap during the
                // easing just selects a row.
                if (scrollPos == scrollTarget && centerItem != null) {
                    centerItem.action.execute();
                }
            }
        }
    }

    private int rowAt(int y) {
        // Uses scrollTarget, not the drawn position. With centerY 160, y 175 and target 0, this
        // gives (175 - 140) / 16 = 2, clamped to the last row.
        return Math.max(0, Math.min((scrollTarget + y - (GameCanvas.centerY - 20)) / 16, itemNames.length - 1));
    }

    // the camera circles (380, 380) on the title map
    private void updateOrbit() {
        if (++angle > 360) {
            angle = 0;
        }
        // MathUtil values are scaled by 1024, so >> 10 gives pixels: at angle 0, cos is 1024 and
        // cameraX is 580 - centerX, which puts map x 580 at the screen centre.
        BattleScreen.cameraX = (MathUtil.cos(angle) * radius >> 10) + 380 - GameCanvas.centerX;
        BattleScreen.cameraY = (MathUtil.sin(angle) * radius >> 10) + 380 - GameCanvas.centerY;
    }

    // the loaded map's tiles around the camera
    public static void drawScene(Graphics g) {
        GameCanvas.resetClip(g);
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(-BattleScreen.cameraX, -BattleScreen.cameraY);
        if (MapLoader.tiles != null && GameAssets.frameImage != null) {
            // Tiles are 16x16 and stacked in one column of frameImage, so its height / 16 is the
            // tile count.
            int tileCount = GameAssets.frameImage.getHeight() >> 4;
            // Only tiles overlapping the screen are drawn: from the camera's tile to one past the
            // right or bottom edge, clamped to the map size.
            int minX = Math.max(BattleScreen.cameraX >> 4, 0), maxX = Math.min((BattleScreen.cameraX + GameCanvas.screenWidth >> 4) + 1, MapLoader.width);
            int minY = Math.max(BattleScreen.cameraY >> 4, 0), maxY = Math.min((BattleScreen.cameraY + GameCanvas.screenHeight >> 4) + 1, MapLoader.height);
            for (int x = minX; x < maxX; x++) {
                for (int y = minY; y < maxY; y++) {
                    short tile = MapLoader.tiles[y * MapLoader.width + x];
                    // 255 marks an empty cell; ids past the end of the strip are also skipped.
                    if (tile != 255 && tile < tileCount) {
                        g.drawRegion(GameAssets.frameImage, 0, tile << 4, 16, 16, 0, x << 4, y << 4, 0);
                    }
                }
            }
        }
        GameCanvas.resetClip(g);
    }

    public final void paint(Graphics graphics) {
        drawScene(graphics);
        // Anchor 3 (HCENTER | VCENTER) centres the splash 70 px above the screen centre.
        graphics.drawImage(GameCanvas.getSplash(), GameCanvas.centerX, GameCanvas.centerY - 70, 3);
        GameAssets.drawTiledPanel(graphics, GameCanvas.centerX - 70, GameCanvas.centerY - 30, 140, 100);
        // Rows are clipped to the 135x91 window inside the panel and shifted up by scrollPos.
        graphics.setClip(GameCanvas.centerX - 69, GameCanvas.centerY - 28, viewWidth, viewHeight);
        graphics.translate(0, -scrollPos);
        if (selectedIndex != -1) {
            // A 122x18 rectangle behind a 120x16 one leaves a 1 px frame around the selected row.
            graphics.setColor(43520);
            graphics.fillRect(GameCanvas.centerX - 61, GameCanvas.centerY - 21 + (selectedIndex << 4), 122, 18);
            graphics.setColor(16733440);
            graphics.fillRect(GameCanvas.centerX - 60, GameCanvas.centerY - 20 + (selectedIndex << 4), 120, 16);
        }
        for (int row = 0; row < itemNames.length; row++) {
            Fonts.fontList[5].drawText(graphics, itemNames[row], GameCanvas.centerX, GameCanvas.centerY - 19 + (row << 4), 2);
        }
        super.paint(graphics);
    }

    public static void cinitclone() {
        // Default one-entry list, set by the static initialiser and used until a constructor reads
        // a saved record.
        itemNames = new String[]{Strings.get("")};
        itemValues = new String[]{Strings.get("")};
        itemIds = new short[]{19129};
        byte[] flags = new byte[6];
        flags[2] = 3;
        flags[3] = 4;
        flags[4] = 1;
        flags[5] = 2;
        itemFlags = flags;
    }

    public static void clears() {
        // With the instance dropped, the next getInstance builds a new one and reads the record
        // store again.
        instance = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVelocity = 0;
        maxScroll = 0;
        selectedIndex = 0;
        itemNames = null;
        itemValues = null;
        itemIds = null;
        itemFlags = null;
    }
}
