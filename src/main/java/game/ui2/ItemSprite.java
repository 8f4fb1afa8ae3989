package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends MovableActor {
  public final void paint(Graphics graphics) {
    IconCache.drawIcon(graphics, (short)(PathFollower.tiles[this.level].baseId + 5500), this.x, this.y - this.stepCount);
  }

  public final String describe() {
    return this.level >= 7 && this.level < 14 ? (this.level > 9 && this.level < 14 ? GameAssets.hintText : GameAssets.titleText) : PathFollower.tiles[this.level].label;
  }

  public final String getSubtitle() {
    return this.level >= 7 && this.level < 14 ? (this.level > 9 && this.level < 14 ? GameAssets.infoText : GameAssets.titleText) : PathFollower.tiles[this.level].subtitle;
  }

  public final boolean hasNext() {
    return true;
  }
}
