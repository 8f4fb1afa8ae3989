package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Overlay extends AnimatedSprite2 {
   public byte sideFlag;
   public int startDelay;
   public Overlay(short arg0) {
   }
   public Overlay(int arg0) {
   }
}
