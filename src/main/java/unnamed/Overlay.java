package unnamed;

// a shot or effect the server places on the map (GameWorld's projectile and effect messages): an animated sprite of its id
public class Overlay extends AnimatedSprite2 {
   public byte sideFlag;
   public int startDelay;
   public Overlay(int spriteId) {
      super(spriteId);
   }
}
