package unnamed;

public class Overlay extends AnimatedSprite2 {
   public byte sideFlag;
   public int startDelay;
   public Overlay(short id) {
   }
   public Overlay(int value) {
   }
}
