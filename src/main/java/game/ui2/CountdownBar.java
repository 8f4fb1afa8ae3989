/*
 * Progress bar that fills as the clock nears a fixed end time, with a label above it and an
 * elapsed percentage. tick() recomputes the percentage and sets finished once the end time passes,
 * while draw() reads the clock itself for the fill width.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class CountdownBar {
    private long endTime;
    private int maxWidth;
    public boolean finished;
    private String label = "";
    private int totalMillis;
    private int percent;

    public CountdownBar(long endTime, String label) {
        this.label = label;
        this.endTime = endTime;
        this.maxWidth = 60;
        this.totalMillis = (int)(this.endTime - System.currentTimeMillis());
    }

    public final void draw(Graphics g, int x, int y) {
        int padding = 0;
        g.drawRegion(BattleScreen.portraits[1], 0, 9, 62, 9, 0, x, y, 0);
        // Fill width is 60 minus the remaining time scaled to maxWidth: with totalMillis 10000 and
        // 2500 ms left, 60 - 2500*60/10000 = 45 pixels.
        g.drawRegion(BattleScreen.portraits[0], 0, 7, (int)(60L - (this.endTime - System.currentTimeMillis()) * this.maxWidth / this.totalMillis), 7, 0, x, y + 1, 0);
        Fonts.shadow.drawString(g, this.label, x + this.maxWidth / 2 + 1, y - 10 + 1 - 3, 2);
        Fonts.normal.drawString(g, this.label, x + this.maxWidth / 2, y - 10 - 3, 2);
        // percent changes only in tick, so this shows the value from the last tick call.
        Fonts.normal.drawString(g, (new StringBuffer(String.valueOf(this.percent))).append(Strings.format("")).toString(), x + this.maxWidth / 2, y, 2);
    }

    public final void tick() {
        // Elapsed share of the span: 10000 total and 2500 left gives 100 - 250000/10000 = 75.
        this.percent = (int)(100L - (this.endTime - System.currentTimeMillis()) * 100L / (long)this.totalMillis);
        if(this.endTime - System.currentTimeMillis() <= 0L) {
            this.finished = true;
        }

    }
}
