/*
 * Holds one slot of a skill or item bar. showIcon puts it in state 1 (skill icon), showIndex in
 * state 2 (item by index), and hide in state -1, where draw paints nothing. While the matching
 * cooldown runs, draw overlays part of a shared 20 by 20 image whose visible height shrinks as
 * time passes. cinitclone and clears null that shared image, so loadImage must run afterwards for
 * the overlay to appear.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SkillSlot {
    /**
     * -1 hidden, 1 skill icon, 2 item index; draw treats any value other than -1 and 1 like 2.
     */
    public int state = -1;
    private byte iconId;
    private int index;
    private static Image image;
    public boolean highlighted = false;

    public static void loadImage() {
        image = ImageLoader.load(Messages.decode(""));
    }



    public final void showIcon(int icon, boolean highlight) {
        this.state = 1;
        this.iconId = (byte)icon;
        this.highlighted = highlight;
    }

    public final void draw(Graphics g, int x, int y) {
        // Exceptions during drawing are caught here, so a failing slot does not stop the rest of
        // the frame from being painted.
        try{
        if(this.state == -1) {
            return;
        }else if(this.state == 1) {
            if(ImageCache.frameSheet != null) {
                ImageCache.frameSheet.draw(this.iconId, x - 2, y - 1, 0, 0, g);
            }

            // Time since this skill's last use, compared with its cooldown from the same player
            // arrays, both indexed by iconId.
            long elapsed = System.currentTimeMillis() - GameCanvas.gameScreen.player.skillUseTimes[this.iconId];
            if(elapsed < GameCanvas.gameScreen.player.skillCooldowns[this.iconId]) {
            	// The overlay starts y1 rows down: with a 1000 ms cooldown and 250 ms elapsed, y1
            	// = 250 * 20 / 1000 = 5, so the bottom 15 rows are drawn.
            	int y1 = (int)(elapsed * 20L / GameCanvas.gameScreen.player.skillCooldowns[this.iconId]);
            	g.drawRegion(image, 0, y1, 20, 20 - y1, 0, x - 2, y - 2 + y1, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            // Item slot: draws the level's icon with the player's count for that index to its
            // right, then the same shrinking overlay using the level's cooldown.
            GameResources.drawIcon(g, BattleCanvas.levels[this.index].icon, x, y, 0);
            Fonts.fonts[3].drawText(g, String.valueOf(GameCanvas.gameScreen.player.itemCounts[this.index]), x + 16, y + 9, 1);
            long elapsed = System.currentTimeMillis() - GameCanvas.gameScreen.player.itemUseTimes[this.index];
            if(elapsed >= (long)BattleCanvas.levels[this.index].cooldown) {
                return;
            }

            int y1 = (int)(elapsed * 20L / BattleCanvas.levels[this.index].cooldown);
            g.drawRegion(image, 0, y1, 20, 20 - y1, 0, x - 2, y - 2 + y1, Graphics.TOP | Graphics.LEFT);
        }
        }catch(Exception e){
        String message = (CipherTableWorker.decryptString("")+e.toString());
        }
    }

    public final byte getIcon() {
        return this.iconId;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void showIndex(int value) {
        this.state = 2;
        this.index = value;
    }

    public final void hide() {
        this.state = -1;
    }

    static {
        Loader.register(108);
        cinitclone();
    }

    /**
     * Resets the shared overlay image to null; loadImage has to be called again after this.
     */
    public static void cinitclone() {
        byte[] table = new byte[10];
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[6] = 1;
        table[7] = 2;
        table[8] = 3;
        table[9] = 4;
        image = null;
    }

    public static void clears() {
        image = null;
    }
}
