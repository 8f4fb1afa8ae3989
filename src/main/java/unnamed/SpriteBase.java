package unnamed;

public class SpriteBase {
   public int spriteType;
   public int spriteX;
   public int spriteY;
   // an effect at a place, of a kind (AnimatedFrameSprite, Projectile2's hit marks)
   public SpriteBase(int x, int y, int type, int time, int score, int itemId, boolean flip, boolean last) {
      this.spriteX = x;
      this.spriteY = y;
      this.spriteType = type;
   }
}
