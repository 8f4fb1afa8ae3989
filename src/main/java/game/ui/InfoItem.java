/*
 * An info entry whose sprite, title and subtitle come from the BoardView tile at its level, except
 * that levels 7 to 13 use shared GameAssets texts instead.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class InfoItem extends MovingEntity {

      public final void paint(Graphics graphics) {
            // The sprite id is the tile's baseId plus 5500, drawn counter pixels above the origin.
            SpriteCache.drawItem(graphics, (short)(BoardView.tiles[level].baseId + 5500), originX, originY - counter);
      }

      public final String describe() {
            // Levels 10 to 13 give titleText and 7 to 9 give subtitleText; any other level must be
            // a valid index into BoardView.tiles.
            if (level >= 7 && level < 14) {
                  if (level > 9 && level < 14)
                        return GameAssets.titleText;
                  else
                        return GameAssets.subtitleText;
            } else {
                  return BoardView.tiles[level].name;
            }
      }

      public final String getSubtitle() {
            // Same level bands as describe, but 10 to 13 give infoText.
            if (level >= 7 && level < 14) {
                  if (level > 9 && level < 14)
                        return GameAssets.infoText;
                  else
                        return GameAssets.subtitleText;
            } else {
                  return BoardView.tiles[level].subtitle;
            }
      }

      public final boolean isSelectable() {
            return true;
      }
}
