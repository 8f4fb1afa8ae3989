package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Obstacle {
   public int cursorStep;
   public byte flags;
   public int key;
   public String label;
   public int levelLimit;
   public int offsetY;
   public int scrollX;
   public int viewX;
   public int viewY;
   public int width;
}
