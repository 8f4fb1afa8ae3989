package unnamed;

// An effect of a kind at a position (Sprite3's frames), the name the hit marks and the effects with a target use
public class Sprite extends Sprite3 {
   public Sprite(int x, int y, int kind) {
      super(x, y, kind);
   }
   public Sprite() {
   }
}
