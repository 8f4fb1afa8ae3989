package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends MovableActor {
  // drawn where MovableActor places and moves it (scrollX, scrollY): a mark (its icon is a hidden picture, asked of the
  // server, which sends none), then the icon
  public final void paint(Graphics graphics) {
    graphics.setColor(0xC08030);
    graphics.fillRect(this.scrollX - 3, this.scrollY - 3 - this.stepCount, 7, 7);
    IconCache.drawIcon(graphics, (short)(PathFollower.tiles[this.level].baseId + 5500), this.scrollX, this.scrollY - this.stepCount);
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
