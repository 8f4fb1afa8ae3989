/*
 * Time-based progress bar. The constructor records the time span until a deadline. update turns
 * the elapsed time into a percentage and sets finished once the deadline has passed. paint draws a
 * partly filled strip, a shadowed label and the percentage.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {
    public ProgressBar(long deadline, String text) {
        this.label = "";
        this.label = text;
        this.deadline = deadline;
        this.width = 60;
        // The deadline must lie after construction: a zero span would make paint and update divide
        // by zero.
        this.totalMillis = (int)(this.deadline - System.currentTimeMillis());
    }

    public final void paint(Graphics graphics, int x, int y) {

        // Fill width in pixels: with width 60 and half the time gone, b = 60 - 30 = 30.
        int b = (int)(60L - (this.deadline - System.currentTimeMillis()) * this.width / this.totalMillis);
        graphics.drawRegion(BattleScreen.portraits[1], 0, 9, 62, 9, 0, x, y, 0);
        graphics.drawRegion(BattleScreen.portraits[0], 0, 7, b, 7, 0, x, y + 1, 0);
        // The label is drawn twice, one pixel apart, to give it a shadow.
        Fonts.fonts[0].drawText(graphics, this.label, x + this.width / 2 + 1, y - 10 + 1 - 3, 2);
        Fonts.fonts[0].drawText(graphics, this.label, x + this.width / 2, y - 10 - 3, 2);
        Fonts.fonts[0].drawText(graphics, new StringBuffer(String.valueOf(this.percent)).append(CipherWorker.decrypt("")).toString(), x + this.width / 2, y, 2);

    }

    public final void update() {
        // Percentage of time elapsed. With 10000 ms in total and 2500 ms left, this gives 100 - 25
        // = 75; after the deadline the value exceeds 100.
        this.percent = (int)(100L - (this.deadline - System.currentTimeMillis()) * 100L / this.totalMillis);
        if (this.deadline - System.currentTimeMillis() <= 0L)
            this.finished = true;
    }

    private String label;

    private long deadline;

    private int width;

    public boolean finished;

    private int totalMillis;

    private int percent;
}
