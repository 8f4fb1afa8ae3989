package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class FrameData {
   public boolean actionFlag;
   public int alpha;
   public byte animType;
   public int damage;
   public short height;
   public GameWorld[] parts;
   public int scale;
   public int targetId;
}
