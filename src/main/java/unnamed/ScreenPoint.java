package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ScreenPoint {
   public boolean active;
   public int baseX;
   public int baseY;
   public int drawX;
   public int drawY;
   public ScreenPoint(ParticleBurst arg0, int arg1, int arg2, int arg3) {
   }
}
