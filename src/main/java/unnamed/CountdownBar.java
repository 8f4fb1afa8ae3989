/*
 * Timed progress bar: update() recomputes the elapsed percent and sets finished once the end time
 * passes, while draw() paints a frame, a fill that grows with elapsed time, a shadowed caption and
 * the percent text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownBar {
    private long endTime;
    private int totalMs;
    private String text = "";
    private int width;
    private int percent;
    
    public boolean finished;
    
    public CountdownBar(long endTextTime, String text) {
        this.text = text;
    	endTime = endTextTime;
        width = 60;
        // The span is fixed here and divides in both draw and update, so the end time must lie in
        // the future to keep it positive.
        this.totalMs = (int) (endTime - System.currentTimeMillis());
    }

    public final void draw(Graphics g, int x, int y) {
    	
        // The fill grows from 0 to 60 pixels: with 3000 ms total and 1500 ms left it is 60 - 1500
        // * 60 / 3000 = 30.
        int b = (int) (60L - (endTime - System.currentTimeMillis()) * width / totalMs);
        
        g.drawRegion(GameWorld.iconImages[1], 0, 9, 62, 9, 0, x, y, 0);
        g.drawRegion(GameWorld.iconImages[0], 0, 7, b, 7, 0, x, y + 1, 0);

        // The first pass sits one pixel right and down, so it shows as a shadow under the second.
        Fonts.fonts[0].drawText(g, text, x + width / 2 + 1, (y - 10) + 1 - 3, 2);
        Fonts.fonts[0].drawText(g, text, x + width / 2, y - 10 - 3, 2);
        Fonts.fonts[0].drawText(g, percent + CipherTableWorker.decryptString(""), x + width / 2, y,
                2);
    }

    public final void update() {
        // With 3000 ms total and 750 ms left this gives 100 - 75000 / 3000 = 75.
        percent = (int) (100L - (100L * (endTime - System.currentTimeMillis())) / totalMs);
        if (endTime - System.currentTimeMillis() <= 0L)
            finished = true;
    }
}
