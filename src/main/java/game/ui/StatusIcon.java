/*
 * Draws one status icon in one of two modes. Mode 1 shows the cursor sprite frame for index; mode
 * 2 shows a tile icon with the player's count for level. In both modes, a 20-pixel cover image is
 * drawn over the icon and loses rows from its top as the timer runs, until the duration has
 * passed. start selects mode 1, setLevel selects mode 2 and hide stops drawing. Only loadImage
 * sets the image; initCache and clearCache set it to null.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StatusIcon {
    public int state = -1; // -1=hidden, 1=index mode, 2=level mode
    private byte index;
    private int level;
    private static Image image; // 20px cover
    public boolean flag = false;

    static {
        Bootstrap.init(108);
        initCache();
    }

    public static void loadImage() { image = ResourceArchive.loadImage(Strings.get("")); }

    public final void start(int index, boolean flag) {
        state = 1;
        this.index = (byte)index;
        this.flag = flag;
    }

    public final byte getIndex() { return this.index; }

    public final int getLevel() { return level; }

    public final void setLevel(int level) { state = 2; this.level = level; }

    public final void hide() { state = -1; }
    
    public static void initCache() {
        byte[] ab = new byte[10];
        ab[1] = 1;
        ab[2] = 2;
        ab[3] = 3;
        ab[4] = 4;
        ab[6] = 1;
        ab[7] = 2;
        ab[8] = 3;
        ab[9] = 4;

        image=null;
    }
    public static void clearCache() { image = null; }
    public final void draw(Graphics g, int x, int y) {
        try {
            if (state == -1) return;
            // box
            if (state == 1) {
                if (SpriteCache.cursor != null) {
                    SpriteCache.cursor.drawFrame(index, x - 2, y - 1, 0, 0, g);
                }
                // cover
                long t = System.currentTimeMillis() - MainCanvas.battleScreen.player.timers[index];
                if (t >= MainCanvas.battleScreen.player.durations[index]) { 
                    return;
                }
                // For example, a duration of 10000 ms with 2500 ms elapsed gives cover 5, so the
                // image's bottom 15 rows are drawn 5 pixels lower.
                int cover = (int)(t * 20L / MainCanvas.battleScreen.player.durations[index]);
                g.drawRegion(image, 0, cover, 20, 20 - cover, 0, x-2, y - 2 + cover, 20);
            } else {
                // icon
                GameAssets.drawSpecialA(g, BoardView.tiles[level].iconId, x, y, 0);
                // level number
                Fonts.fonts[3].drawText(g, String.valueOf(MainCanvas.battleScreen.player.counts[level]), x + 16, y + 9, 1);

                // The level mode uses the same rule, with the tile's duration and the player's
                // timestamp for that level.
                long cover = System.currentTimeMillis() - MainCanvas.battleScreen.player.timestamps[level];
                if (cover >= BoardView.tiles[level].duration) { 
                    return; 
                }
                int heightCover = (int)(cover * 20L / BoardView.tiles[level].duration);
                g.drawRegion(image, 0, heightCover, 20, 20 - heightCover, 0, x - 2, y - 2 + heightCover, 20);
            }
        } catch (Exception e) { String m = Strings.decode("") + e.toString();
        }
    }
    

}
