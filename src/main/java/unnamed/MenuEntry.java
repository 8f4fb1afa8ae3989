/*
 * Menu sprite for the entry at index level2 in BattleCanvas.levels, drawn from that level's data
 * and always reporting itself locked.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuEntry extends Sprite2 {

    public final void paintContent(Graphics g) {
        // The sprite id is the level's offsetY plus 5500, drawn raised by stepCount pixels.
        int level = BattleCanvas.levels[this.level2].offsetY + 5500;
        ImageCache.drawSprite(g, (short) (level), this.viewX, this.viewY - this.stepCount);
    }

    public final boolean isLocked() {
        return true;
    }

    public final String describe() {
        String ret = "";
        // Indexes below 7 or from 14 use the level's own name; e.g. level2 8 gives subtitleText
        // and 12 gives titleText.
        if ((this.level2 < 7) || (this.level2 >= 14)) {
            ret = BattleCanvas.levels[this.level2].name;
        } else {
            ret = ((this.level2 > 9) && (this.level2 < 14))
                    ? GameResources.titleText : GameResources.subtitleText;
        }
        return ret;
    }

    public final String getDescription() {
        String ret = "";
        // Same ranges as describe(), but 10 to 13 give messageText while 7 to 9 give subtitleText.
        if ((this.level2 < 7) || (this.level2 >= 14)) {
            ret = BattleCanvas.levels[this.level2].description;
        } else {
            if ((this.level2 > 9) && (this.level2 < 14)) {
                ret = GameResources.messageText;
            } else {
                ret = GameResources.subtitleText;
            }
        }
        return ret;
    }
}
