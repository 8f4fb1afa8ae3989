/*
 * Paints a menu entry as the sprite found for the profile's code plus the profile's count, and
 * draws nothing when no sprite matches; with a rank other than -1 it also overlays an animated
 * progress bar.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class AnimatedItem extends MenuItem2 {
   private final Profile profile;
   private final GameConstants constants;

   AnimatedItem(MenuScreen4 menu, String label, Command2 command, Profile profile, GameConstants constants) {
      super(label, command);
      this.profile = profile;
      this.constants = constants;
   }

   public final void draw(Graphics gfx, int x, int y) {
      if (GameAssets.findSprite(this.profile.code) != null) {
         GameAssets.drawSpecialB(gfx, GameAssets.findSprite(this.profile.code).spriteId, x, y);
         if (this.constants.rank != -1) {
            GameAssets.drawProgressBar(gfx, x - 9, y - 9, 17, 17, this.constants.seed, GameConstants.palette[this.constants.rank], 16516369);
            // The counter lives in constants, not in the item, so any item given the same
            // constants advances it too; the drawn value cycles 0, 3, ..., 66, since 69 exceeds 68
            // and resets to 0.
            this.constants.seed += 3;
            if (this.constants.seed > 68) {
               this.constants.seed = 0;
            }
         }

         Fonts.fonts[3].drawText(gfx, new StringBuffer(String.valueOf(this.profile.count)).toString(), x + 8, y + 1, 1);
      }
   }
}
