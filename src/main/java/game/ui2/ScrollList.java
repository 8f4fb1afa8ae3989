/*
 * setLines wraps the text at width 100 and passes the rows to setItems, which stores them, drops
 * any headings, takes the three soft-key items and recomputes the layout. setHeaded calls setLines
 * first, so the layout is sized for the 100-wide wrap. It then rewraps at the screen width less 60
 * and adds the headings. With headings, paint draws every row in one fixed panel and the scroll
 * state goes unused. Each resetState tick moves a line cursor on keys 2 and 8 and eases the drawn
 * offset toward it.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

// The dialog overlay (GameCanvas.dialogBox): wrapped text, or lines, or a text under headings, scrolled with up and down
public final class ScrollList extends AbstractDrawable {
    public boolean highlighted = true;
    public boolean modal;
    private String[] lines;
    private String[] headings;
    private int textY;
    private int panelY;
    private int visibleHeight;
    private int clipHeight;
    private int scrollIndex;
    private int scrollTarget;
    private int scrollPos;
    private int maxScroll;
    private int halfVisibleLines;

    static {
        Bootstrap.init(133);
    }

    public final void setLines(String text, MenuItem left, MenuItem center, MenuItem right) {
        setItems(Fonts.fonts[0].wrapText(text, 100), left, center, right);
    }

    public final void showMenu(String text, MenuItem left, MenuItem center, MenuItem right) {
        setLines(text, left, center, right);
    }

    public final void setItems(String[] items, MenuItem left, MenuItem center, MenuItem right) {
        // items must not be null, because layout reads its length at once.
        this.lines = items;
        this.headings = null;
        this.leftItem = left;
        this.centerItem = center;
        this.rightItem = right;
        layout();
    }

    public final void setHeaded(String text, String[] headings, MenuItem left, MenuItem center, MenuItem right) {
        setLines(text, left, center, right);
        this.lines = Fonts.fonts[0].wrapText(text, GameCanvas.screenWidth - 60);
        this.headings = headings;
    }

    /**
     * With highlighted set, the window is 40 pixels high at textY 65. Two 13-pixel rows (26
     * pixels) are centred by moving them down 7 to 72, the clip shrinks to 26, and maxScroll is 0.
     * Ten rows give maxScroll 130 - 40 = 90 and halfVisibleLines 1.
     */
    private void layout() {
        this.visibleHeight = 90;
        this.panelY = GameCanvas.screenHeight / 2 - 62;
        this.textY = 15;
        if (this.highlighted) {
            this.visibleHeight -= 50;
            this.textY += 50;
        }
        this.clipHeight = this.visibleHeight;
        // short texts are centred and the clip shrinks to fit them
        if (this.lines.length * 13 < this.visibleHeight) {
            this.textY += this.visibleHeight / 2 - this.lines.length * 13 / 2;
            this.clipHeight -= this.visibleHeight - this.lines.length * 13;
        }
        this.maxScroll = Math.max(this.lines.length * 13 - this.visibleHeight, 0);
        this.halfVisibleLines = this.visibleHeight / 2 / 13;
        this.scrollIndex = this.halfVisibleLines;
        this.scrollTarget = this.scrollPos = 0;
    }

    public final void paint(Graphics g) {
        GameCanvas.resetClip(g);
        if (this.headings != null) {
            // Rows are 20 pixels apart with 10 pixels above and below them. For example, 2
            // headings and 3 lines give a height of 120, centred vertically but never placed above
            // y 10.
            int height = (this.headings.length + this.lines.length) * 20 + 20;
            int top = Math.max(GameCanvas.screenHeight / 2 - height / 2, 10);
            GameAssets.drawTiledPanel(g, 20, top, GameCanvas.screenWidth - 40, height);
            for (int row = 0; row < this.headings.length; row++) {
                Fonts.fonts[0].drawText(g, this.headings[row], GameCanvas.centerX, row * 20 + 10 + top, 2);
            }
            for (int row = 0; row < this.lines.length; row++) {
                Fonts.fonts[0].drawText(g, this.lines[row], GameCanvas.centerX, (row + this.headings.length) * 20 + 10 + top, 2);
            }
        } else {
            g.translate(0, this.panelY);
            GameAssets.drawTiledPanel(g, GameCanvas.centerX - 70, 12, 140, 100);
            g.translate(0, this.textY);
            g.clipRect(0, 0, GameCanvas.screenWidth, this.clipHeight);
            g.translate(0, -this.scrollPos);
            for (int row = 0; row < this.lines.length; row++) {
                Fonts.fonts[0].drawText(g, this.lines[row], GameCanvas.centerX, row * 13, 2);
            }
        }
        super.paint(g);
    }

    public final void resetState() {
        if (this.lines != null && (GameCanvas.keysHeld[2] || GameCanvas.keysHeld[8])) {
            // Key 2 moves the cursor up, and key 8 moves it down only while the view is short of
            // maxScroll. The clamp keeps half a window of rows on each side of the cursor, and the
            // target places the cursor row mid-window: with ten rows, index 5 gives 65 - 20 = 45.
            this.scrollIndex += GameCanvas.keysHeld[2] ? -1 : this.scrollPos < this.maxScroll ? 1 : 0;
            this.scrollIndex = Math.max(this.halfVisibleLines, Math.min(this.scrollIndex, this.lines.length - this.halfVisibleLines));
            this.scrollTarget = Math.max(0, Math.min(this.scrollIndex * 13 - this.visibleHeight / 2, this.maxScroll));
        }
        // The offset moves about half the remaining gap per tick: going from 0 toward 45 it reads
        // 23, 34, 40, 43, 44, 45 and then stays.
        this.scrollPos += (this.scrollTarget - this.scrollPos + 1) / 2;
        super.resetState();
    }
}
