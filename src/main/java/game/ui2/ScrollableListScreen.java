package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollableListScreen extends BaseScreen {

    public static ScrollableListScreen instance;
    /**
     * scrollTarget is where the list should end up and scrollPos is the drawn offset. scrollVel
     * carries the remainder below 16 between easing steps.
     */
    private int scrollTarget,
            scrollPos,
            scrollVel,
            scrollForce,
            maxScroll;
    /**
     * selected indexes wrapped lines, not entries, and count is the total number of lines, so both
     * the highlight and tap selection work per line.
     */
    public int selected,
            count;
    private Vector entries = new Vector();
    private boolean dragging;
    private int dragStart;

    static {
        ClassInitTracker.markLoaded(89);
        cinitclone();
    }

    public final void activate() {
        super.activate();
        onEnter();
    }

    public final void onEnter() {
        entries = new Vector();
        count = 0;
        Toast entry;
        for (int i = 0; i < BattleScreen.dealItems.size(); i++) {
            entry = (Toast) BattleScreen.dealItems.elementAt(i);
            // The returned lines are wrapped to 44 pixels less than the screen width.
            entry.lines = Fonts.textRenderer.stringWidth(entry.text, GameCanvas.screenWidth - 44);
            entries.addElement(entry);
            count += entry.lines.length;
        }
        // maxScroll is the content height minus the visible panel height, plus 35. For example, 30
        // lines on a 320-pixel screen give 450 - 260 + 35 = 225.
        maxScroll = (count * 15) - (GameCanvas.screenHeight - 60) + 35;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollTarget = 0;
        scrollPos = 0;
    }

    public ScrollableListScreen() {
        super();
        rightItem = new MenuItem(CipherWorker.decrypt(""), new ResetAction10(this));
    }

    @Override
    public final void paint(Graphics g) {
        GameCanvas.playScreen.paint(g);

        GameAssets.drawHeaderPanel(g, 20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60);
        Fonts.titleRenderer.draw(g, StringPool.Decoder.decode(""), GameCanvas.screenWidth / 2, 26, 2);

        // Content starts at y 47 inside the panel and is shifted up by scrollPos, so line n is
        // drawn at 2 + 15n before the shift; the highlight uses the same spacing.
        g.setClip(20, 46, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 90);
        g.translate(20, 47);
        g.translate(0, -scrollPos);

        if (entries.size() > 0) {
            GameAssets.drawHighlightBox(g, 4, selected * 15 + 2, GameCanvas.screenWidth - 49, 15);
        }

        int y = 2;
        Toast entry;

        for (int i1 = 0; i1 < entries.size(); i1++) {
            entry = (Toast) entries.elementAt(i1);
            for (int i2 = 0; i2 < entry.lines.length; i2++) {
                Fonts.textRenderer.draw(g, entry.lines[i2], 8, y, 0);
                y += 15;
            }
        }

        // Both clip resets run before super.paint, so the base paint is not confined to the list
        // area.
        GameCanvas.resetClip(g);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(g);
    }

    @Override
    public final void handleInput() {
        boolean sel = false;
        if (GameCanvas.isTouchIn(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60)) {
            if (GameCanvas.pressHeld) {
                if (!dragging) {
                    dragStart = scrollPos;
                    dragging = true;
                }

                // Dragging down raises scrollTarget, because the target is dragStart plus the
                // downward distance. The result is clamped to 0..maxScroll.
                if (Math.abs(GameCanvas.pointerY - GameCanvas.pressY) != 0) {
                    scrollTarget = dragStart + (GameCanvas.pointerY - GameCanvas.pressY);
                    if (scrollTarget < 0) {
                        scrollTarget = 0;
                    }
                    if (scrollTarget > maxScroll) {
                        scrollTarget = maxScroll;
                    }
                }
            }

            if (GameCanvas.pointerTapped) {
                GameCanvas.pointerTapped = false;
                // A tap maps to a line: add the scroll target to pressY, subtract the 47-pixel
                // content top and divide by 15. For example, pressY 107 with target 30 gives (30 +
                // 107 - 47) / 15 = 6. With count 0, the clamps leave selected at 0.
                selected = (scrollTarget + GameCanvas.pressY - 47) / 15;

                if (selected > count - 1) {
                    selected = count - 1;
                }
                if (selected < 0) {
                    selected = 0;
                }
                dragging = false;
            }
        }
        // Keys 8 and 2 move the selection one line down or up, clamped to the line range. Only one
        // of them is handled per call.
        if (GameCanvas.keysPressed[8]) {
            GameCanvas.keysPressed[8] = false;
            selected++;
            if (selected > count - 1) {
                selected = count - 1;
            }
            sel = true;
        } else if (GameCanvas.keysPressed[2]) {
            GameCanvas.keysPressed[2] = false;
            selected--;
            if (selected < 0) {
                selected = 0;
            }
            sel = true;
        }

        if (scrollPos != scrollTarget) {
            // Each easing step adds four times the gap to the velocity, moves the position by
            // velocity / 16 and keeps only the remainder below 16. For a gap of 10: force 40,
            // velocity 40, position +2, remainder 8. The next gap of 8 gives 32 + 8 = 40, so the
            // position moves +2 again.
            scrollForce = scrollTarget - scrollPos << 2;
            scrollVel += scrollForce;
            scrollPos += scrollVel >> 4;
            scrollVel &= 0xf;
            if (scrollPos < 0) {
                scrollPos = 0;
            }
            if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            }
        }

        if (sel) {
            // After a key move, the target puts the selected line a fifth of the panel height
            // below the top. The target is not clamped here, but the eased scrollPos is clamped to
            // 0..maxScroll on the next call.
            scrollTarget = (selected * 15) - ((GameCanvas.screenHeight - 60) / 5);
        }
        super.handleInput();
    }

    /**
     * Hiding also hides the play screen, which paint draws underneath the list.
     */
    public final void onHide() {
        GameCanvas.playScreen.onHide();
        super.onHide();
    }

    public static void cinitclone() {
    }

    /**
     * clears drops the shared instance; cinitclone does nothing.
     */
    public static void clears() {
        instance = null;
    }

}
