/*
 * A singleton screen that shows a scrolling list of entries over a map view whose camera orbits a
 * fixed point. The static initializer installs a one-entry default, and the constructor replaces
 * it from a saved record, filling four parallel static arrays (labels, hints, codes, levels) and
 * copying each entry into ListMenuCommand.items. show() resets scrolling through onEnter.
 * handleInput changes the selection by key, drag or tap, onExit eases scrollPos toward
 * scrollTarget and advances the orbit, and paint draws rows 16 pixels apart. clears() nulls the
 * instance and all four arrays.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
    private static ItemListScreen instance;
    private int angle;
    private int orbitX;
    private int orbitY;
    private int radius = 200;
    private int viewWidth = 135;
    private int viewHeight = 91;
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    public static int selectedIndex;
    static String[] labels;
    public static String[] hints;
    public static short[] codes;
    public static byte[] levels;
    private boolean dragging;
    private int dragStart;

    public static ItemListScreen getInstance() {
        // Created on the first call. resetInstance or clears forces a new instance, which reads
        // the saved record again.
        if (instance == null) {
            instance = new ItemListScreen();
            return instance;
        }
        return instance;
    }

    @Override
    public final void show() {
        super.show();
        // Order matters here: updateOrbit sets the camera target, then onEnter snaps the camera to
        // it and computes the scroll bounds from the current labels.
        MainCanvas.battleScreen.start();
        updateOrbit();
        onEnter();
        new ListMenuCommand(3).execute();
    }

    public ItemListScreen() {
        byte[] data = SaveStore.readRecord(Strings.get(""));
        // If there is no record, the arrays already set, such as the built-in default, are kept.
        if (data != null) {
            ListMenuCommand.items.removeAllElements();
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            try {
                // Record layout: one signed count byte, then for each entry two UTF strings, a
                // short and a byte.
                byte count = stream.readByte();
                labels = new String[count];
                hints = new String[count];
                codes = new short[count];
                levels = new byte[count];
                for (int j = 0; j < count; j++) {
                    labels[j] = stream.readUTF();
                    hints[j] = stream.readUTF();
                    codes[j] = stream.readShort();
                    levels[j] = stream.readByte();
                    ListMenuCommand.items.addElement(labels[j] + Strings.get("") + hints[j] + Strings.get("") + codes[j] + Strings.get("") + levels[j]);
                }
                stream.close();
            } catch (IOException err) {
                err.printStackTrace();
                // the game's records share one hidden name: a record that holds no whole list leaves the built-in one
                cinitclone();
            }
        }
        // Left runs list menu command 3, right quits this screen and center runs InitOnceAction.
        // handleInput fires the center action on a settled tap.
        leftButton = new MenuItem2(Strings.get(""), new ListMenuCommand(3));
        rightButton = new MenuItem2(Strings.get(""), new QuitAction2(this));
        centerButton = new MenuItem2(Strings.get(""), new InitOnceAction(this));
    }

    @Override
    public final void onEnter() {
        BattleScreen.cameraX = BattleScreen.targetX;
        BattleScreen.cameraY = BattleScreen.targetY;
        scrollTarget = 0;
        scrollPos = 0;
        selectedIndex = 0;
        // Rows are 16 pixels tall and viewHeight - 10 = 81 pixels of them are visible. With 8
        // labels, maxScroll is 128 - 81 = 47; a list that fits gives 0.
        maxScroll = (labels.length << 4) - (viewHeight - 10);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    @Override
    public final void onExit() {
        // Ease the scroll position towards its target in 1/16 steps
        if (scrollPos != scrollTarget) {
            // Shift binds looser than minus, so the delta is (target - pos) * 4. The velocity
            // accumulates it, pos moves by velocity / 16, and only the low four bits of velocity
            // carry over. Example: pos 0, target 40 and velocity 0 give delta 160, then pos 10 and
            // velocity 0.
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollPos += (scrollVelocity += scrollDelta) >> 4;
            scrollVelocity &= 0xf;
        }
        updateOrbit();
    }

    @Override
    public final void handleInput() {
        boolean moved = false;
        // Key 2 moves the selection up and key 8 moves it down, wrapping at both ends; at most one
        // of them is handled per call.
        if (MainCanvas.consumeKey(2)) {
            if (--selectedIndex < 0) {
                selectedIndex = labels.length - 1;
            }
            moved = true;
        } else if (MainCanvas.consumeKey(8)) {
            if (++selectedIndex >= labels.length) {
                selectedIndex = 0;
            }
            moved = true;
        }
        if (moved) {
            // Scrolls so the selected row sits mid-view: index * 16 - 81 / 2, clamped to
            // 0..maxScroll. Example: index 5 gives 80 - 40 = 40.
            scrollTarget = (selectedIndex << 4) - (viewHeight - 10) / 2;
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        super.handleInput();
        if (MainCanvas.pointerDown && MainCanvas.isPointerInRect(MainCanvas.centerX - 61, MainCanvas.centerY - 19, 120, 100)) {
            // dragStart records scrollPos when a hold starts, so the drag offset is measured from
            // where the list was.
            if (!dragging) {
                dragStart = scrollPos;
                dragging = true;
            }
            int idx;
            // The row under the pointer is (scrollTarget + pointerY - (centerY - 20)) / 16,
            // clamped to valid rows. Example: scrollTarget 32 and a pointer 50 pixels below
            // centerY - 20 give 82 / 16 = row 5.
            if ((idx = (scrollTarget + MainCanvas.pointerY - (MainCanvas.centerY - 20)) / 16) < 0) {
                idx = 0;
            }
            if (idx > labels.length - 1) {
                idx = labels.length - 1;
            }
            selectedIndex = idx;
            // Any vertical movement from the press point turns the hold into a drag. The scroll
            // target follows the finger from dragStart, clamped, and the selection becomes -1 so
            // no highlight is drawn.
            if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) != 0) {
                scrollTarget = dragStart + (MainCanvas.pressY - MainCanvas.pointerY);
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }
                if (scrollTarget > maxScroll) {
                    scrollTarget = maxScroll;
                }
                selectedIndex = -1;
            }
        }
        if (MainCanvas.tapReleased) {
            dragging = false;
            MainCanvas.tapReleased = false;
            int boxHeight = 100;
            int boxWidth = 120;
            int boxTop = MainCanvas.centerY - 19;
            int boxLeft = MainCanvas.centerX - 61;
            // The release must fall in the same 120 by 100 box, edges included, that the hold test
            // uses.
            if (MainCanvas.pointerX >= boxLeft && MainCanvas.pointerX <= boxLeft + 120 && MainCanvas.pointerY >= boxTop && MainCanvas.pointerY <= boxTop + 100) {
                int idx;
                if ((idx = (scrollTarget + MainCanvas.pointerY - (MainCanvas.centerY - 20)) / 16) < 0) {
                    idx = 0;
                }
                if (idx > labels.length - 1) {
                    idx = labels.length - 1;
                }
                // A release within 10 vertical pixels of the press counts as a tap. It selects the
                // row, and it runs the center action only once scrolling has settled, that is,
                // when scrollPos equals scrollTarget.
                if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10) {
                    selectedIndex = idx;
                    if (scrollPos == scrollTarget && selectedIndex != -1 && centerButton != null) {
                        centerButton.action.execute();
                    }
                }
            }
        }
    }

    // Moves the camera target along a circle around (380, 380)
    private void updateOrbit() {
        // angle steps by one per call through 0..360, and each product is divided by 1024 with >>
        // 10 before it is added to the center point.
        ++angle;
        if (angle > 360) {
            angle = 0;
        }
        orbitX = GeoMath.cos(angle) * radius >> 10;
        orbitY = GeoMath.sin(angle) * radius >> 10;
        BattleScreen.targetX = orbitX + 380;
        BattleScreen.targetY = orbitY + 380;
        // The battle screen ticks after the new target is set, so it works from this frame's orbit
        // position.
        MainCanvas.battleScreen.tick();
    }

    public static void drawScene(Graphics graphics) {
        MainCanvas.setupClip(graphics);
        // The map is drawn in world coordinates by shifting the origin by the camera position.
        graphics.translate(-BattleScreen.cameraX, -BattleScreen.cameraY);
        MapLoader.drawTiles(graphics);
        MapLoader.drawMarkers(graphics);
    }

    @Override
    public final void paint(Graphics graphics) {
        int cycle = 5;
        int cycleLength = 5;
        drawScene(graphics);
        MainCanvas.setupClip(graphics);
        graphics.drawImage(MainCanvas.getSplashImage(), MainCanvas.centerX, MainCanvas.centerY - 70, 3);
        GameAssets.drawTiledPanel(graphics, MainCanvas.centerX - 70, MainCanvas.centerY - 50 + 20, 140, 100);
        // Rows are clipped to a 135 by 91 window inside the panel and shifted up by scrollPos, so
        // row r is drawn at centerY - 19 + 16r - scrollPos.
        graphics.setClip(MainCanvas.centerX - 69, MainCanvas.centerY - 28, this.viewWidth, this.viewHeight);
        graphics.translate(0, -scrollPos);
        // Two filled rectangles form a bordered highlight on the selected row: the outer one is 1
        // pixel larger on each side than the inner one.
        if (selectedIndex != -1) {
            graphics.setColor(43520);
            graphics.fillRect(MainCanvas.centerX - 61, MainCanvas.centerY - 21 + (selectedIndex << 4), 122, 18);
            graphics.setColor(16733440);
            graphics.fillRect(MainCanvas.centerX - 60, MainCanvas.centerY - 20 + (selectedIndex << 4), 120, 16);
        }
        for (int row = 0; row < labels.length; ++row) {
            Fonts.fonts[5].drawText(graphics, labels[row], MainCanvas.centerX, MainCanvas.centerY - 19 + (row << 4), 2);
            if (--cycle <= 0) {
                cycle = cycleLength;
            }
        }
        // Soft-key labels are drawn last so they sit above the list.
        super.paint(graphics);
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * A built-in one-entry list, installed by the static initializer and again after a failed
     * read.
     */
    public static void cinitclone() {
        labels = new String[]{CipherWorker.decrypt("")};
        hints = new String[]{CipherWorker.decrypt("")};
        codes = new short[]{19129};
        byte[] bytes = new byte[6];
        bytes[2] = 3;
        bytes[3] = 4;
        bytes[4] = 1;
        bytes[5] = 2;
        levels = bytes;
    }

    public static void clears() {
        // After this, labels stays null until cinitclone or a successful read fills it again.
        instance = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        maxScroll = 0;
        selectedIndex = 0;
        labels = null;
        hints = null;
        codes = null;
        levels = null;
    }

    static {
        Bootstrap.init(57);
        cinitclone();
    }

    public static int cycleIndex;
    public static int entryPhase;
    public static int hintIndex;
    public static int levelIndex;
    public static int phase;
    public static int selectedPhase;
}
