package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SpriteData {
   public int boundsIndex;
   public int flip;
   public int frame;
   public int offset;
   public int offsetX;
   public int originY;
   public int regionIndex;
   public SpriteData(short arg0, short arg1, byte arg2) {
   }
}
