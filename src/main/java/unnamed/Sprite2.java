package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Sprite2 extends UnitSprite {
   public boolean dirty;
   public short level2;
   public static int[] names;
   public int stepCount;
   public int viewX;
   public int viewY;
   public void moveTo(int arg0, int arg1) {
   }
   public void startMove(short arg0, int arg1, short arg2, short arg3) {
   }
   public void startMove(short arg0, short arg1, short arg2, short arg3) {
   }
}
