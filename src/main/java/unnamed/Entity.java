package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Entity extends ChaseAgent {
   public int actionMode;
   public int active;
   public int extra;
   public boolean flagC;
   public boolean flagD;
   public int frameCount;
   public int frameCount2;
   public int group;
   public short offsetX;
   public GameState owner;
   public byte radius;
   public int ready;
   public int targetId;
}
