package unnamed;

import javax.microedition.lcdui.Image;

// The name its callers give ResourceArchive's archive (UnitSprite, SpriteSheet5, SkillSlot): ResourceArchive extends it
public abstract class ImageLoader {
   public static ResourceArchive instance;				//archive instance
   public abstract Image getImage(String name);
   public static Image load(String name) {
      return ResourceArchive.loadImage(name);
   }
}
