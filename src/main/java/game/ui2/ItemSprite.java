package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends MovableActor {
  public final void paint(Graphics graphics) {
    IconCache.drawIcon(graphics, (short)(GameWorld.tiles[this.iconIndex].iconBase + 5500), this.pixelX, this.pixelY - this.hp);
  }

  public final String describe() {
    return this.iconIndex >= 7 && this.iconIndex < 14 ? (this.iconIndex > 9 && this.iconIndex < 14 ? GameAssets.hintText : GameAssets.titleText) : GameWorld.tiles[this.iconIndex].label;
  }

  public final String getSubtitle() {
    return this.iconIndex >= 7 && this.iconIndex < 14 ? (this.iconIndex > 9 && this.iconIndex < 14 ? GameAssets.infoText : GameAssets.titleText) : GameWorld.tiles[this.iconIndex].subtitle;
  }

  public final boolean hasNext() {
    return true;
  }
}
